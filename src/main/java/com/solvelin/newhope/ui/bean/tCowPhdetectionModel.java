/*
 * Holds one pH test record for a cow, with lactation number and day counts beside the reading. All
 * fields are plain mutable state behind matching getters and setters, with no checks or derived
 * values.
 */
package com.solvelin.newhope.ui.bean;

import java.math.BigDecimal;

public class tCowPhdetectionModel {
	private String wid;
	private String fdCattleId;
	private String fdCowId;
	private String barGroup;
	/**
	 * The reading is kept as a String, so no numeric parsing or range check happens here, and a
	 * value such as "6.5" is stored exactly as typed.
	 */
	private String ph;
	private String detection;
	private String detectionDate;
	private String operator;
	private String operationDate;
	/**
	 * An Integer rather than an int, so it is null until set.
	 */
	private Integer lactation;
	/**
	 * BigDecimal keeps fractional day counts exactly, and like the next field it is null until
	 * set.
	 */
	private BigDecimal lactationDay;
	private BigDecimal perinatalDay;

	public String getBarGroup() {
		return barGroup;
	}

	public String getDetection() {
		return detection;
	}

	public String getDetectionDate() {
		return detectionDate;
	}

	public String getFdCattleId() {
		return fdCattleId;
	}

	public String getFdCowId() {
		return fdCowId;
	}

	public Integer getLactation() {
		return lactation;
	}

	public BigDecimal getLactationDay() {
		return lactationDay;
	}

	public String getOperationDate() {
		return operationDate;
	}

	public String getOperator() {
		return operator;
	}

	public BigDecimal getPerinatalDay() {
		return perinatalDay;
	}

	public String getPh() {
		return ph;
	}

	public String getWid() {
		return wid;
	}

	public void setBarGroup(String barGroup) {
		this.barGroup = barGroup;
	}

	public void setDetection(String detection) {
		this.detection = detection;
	}

	public void setDetectionDate(String detectionDate) {
		this.detectionDate = detectionDate;
	}

	public void setFdCattleId(String fdCattleId) {
		this.fdCattleId = fdCattleId;
	}

	public void setFdCowId(String fdCowId) {
		this.fdCowId = fdCowId;
	}

	public void setLactation(Integer lactation) {
		this.lactation = lactation;
	}

	/**
	 * The reference passed in is stored directly; BigDecimal is immutable, so later changes by the
	 * caller cannot alter it.
	 */
	public void setLactationDay(BigDecimal lactationDay) {
		this.lactationDay = lactationDay;
	}

	public void setOperationDate(String operationDate) {
		this.operationDate = operationDate;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setPerinatalDay(BigDecimal perinatalDay) {
		this.perinatalDay = perinatalDay;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

}
