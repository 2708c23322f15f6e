/*
 * Holds one feed sieve test record, with several layer weights, matching level values, humidity
 * and the make date. Every field is a String behind a plain getter and setter, so values are
 * stored exactly as given, with no parsing, checking or arithmetic.
 */
package com.solvelin.newhope.ui.bean;

public class tFeedBinzhouSieveModel {
	private	String	wid;
private	String	cowNum;
private	String	feedType;
private	String	producer;
private	String	barGroup;
private	String	barType;
/**
 * Weights are Strings, so "12.5" and "12.50" are kept as different text and any number must be
 * parsed by the caller.
 */
private	String	weightFirst;
private	String	weightSec;
private	String	humidity;
/**
 * The four level fields line up with the four weight fields by name, but this class does not
 * enforce any link between them.
 */
private	String	levelFirst;
private	String	levelSec;
private	String	levelThirth;
private	String	levelForth;
private	String	weighThirth;
private	String	weighForth;
/**
 * Stored on its own rather than computed: setting first and second weights of "1.0" and "2.0"
 * leaves this total null until it is set directly.
 */
private	String	weighTotal;
/**
 * Kept as a String, so the date format is whatever the caller supplies.
 */
private	String	makeDate;
/**
 * Free text, with no list of allowed values checked here.
 */
private	String	oddClasses;
private	String	operater;
private	String	operateDate;
private	String	fdCattleId;
/**
 * Each getter returns its field unchanged, or null if that field was never set.
 */
public String getBarGroup() {
	return barGroup;
}
public String getBarType() {
	return barType;
}
public String getCowNum() {
	return cowNum;
}
public String getFdCattleId() {
	return fdCattleId;
}
public String getFeedType() {
	return feedType;
}
public String getHumidity() {
	return humidity;
}
public String getLevelFirst() {
	return levelFirst;
}
public String getLevelForth() {
	return levelForth;
}
public String getLevelSec() {
	return levelSec;
}
public String getLevelThirth() {
	return levelThirth;
}
public String getMakeDate() {
	return makeDate;
}
public String getOddClasses() {
	return oddClasses;
}
public String getOperateDate() {
	return operateDate;
}
public String getOperater() {
	return operater;
}
public String getProducer() {
	return producer;
}
public String getWeighForth() {
	return weighForth;
}
public String getWeighThirth() {
	return weighThirth;
}
public String getWeighTotal() {
	return weighTotal;
}
public String getWeightFirst() {
	return weightFirst;
}
public String getWeightSec() {
	return weightSec;
}
public String getWid() {
	return wid;
}
public void setBarGroup(String barGroup) {
	this.barGroup = barGroup;
}
public void setBarType(String barType) {
	this.barType = barType;
}
public void setCowNum(String cowNum) {
	this.cowNum = cowNum;
}
public void setFdCattleId(String fdCattleId) {
	this.fdCattleId = fdCattleId;
}
public void setFeedType(String feedType) {
	this.feedType = feedType;
}
public void setHumidity(String humidity) {
	this.humidity = humidity;
}
public void setLevelFirst(String levelFirst) {
	this.levelFirst = levelFirst;
}
public void setLevelForth(String levelForth) {
	this.levelForth = levelForth;
}
public void setLevelSec(String levelSec) {
	this.levelSec = levelSec;
}
public void setLevelThirth(String levelThirth) {
	this.levelThirth = levelThirth;
}
public void setMakeDate(String makeDate) {
	this.makeDate = makeDate;
}
public void setOddClasses(String oddClasses) {
	this.oddClasses = oddClasses;
}
public void setOperateDate(String operateDate) {
	this.operateDate = operateDate;
}
public void setOperater(String operater) {
	this.operater = operater;
}
public void setProducer(String producer) {
	this.producer = producer;
}
public void setWeighForth(String weighForth) {
	this.weighForth = weighForth;
}
public void setWeighThirth(String weighThirth) {
	this.weighThirth = weighThirth;
}
public void setWeighTotal(String weighTotal) {
	this.weighTotal = weighTotal;
}
public void setWeightFirst(String weightFirst) {
	this.weightFirst = weightFirst;
}
public void setWeightSec(String weightSec) {
	this.weightSec = weightSec;
}
public void setWid(String wid) {
	this.wid = wid;
}

}
