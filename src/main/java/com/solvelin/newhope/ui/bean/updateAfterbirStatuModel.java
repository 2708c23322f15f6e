/*
 * Carries a cow's status after calving, with calving and breeding dates, the latest recorded herd,
 * breeding and lactation states, and the pen to move into. All fields sit behind plain getters and
 * setters with no logic, and unlike most String-dated records this one keeps several dates as
 * java.util.Date objects.
 */
package com.solvelin.newhope.ui.bean;

import java.util.Date;

/*
 *产后基本状况
 */

public class updateAfterbirStatuModel {
    private String wid;//	电子记录本ID

    private String fdCattleId;//	牛只ID

    private String fdCowId;//	耳号

    private String cowNum;//	接产登记表中的圈舍

    private String midwife;//	助产人员

    /**
     * The Date fields keep the object reference they are given, so a caller that later changes
     * that same Date also changes what this record returns.
     */
    private Date calvingDate;//	分娩日期

    /**
     * Set independently of calvingDate; nothing here checks that it comes earlier.
     */
    private Date lastDeliveryDate;

    /**
     * Stored as given, not computed from calvingDate and lastDeliveryDate, so the two dates can
     * disagree with it unless the caller keeps them in step.
     */
    private Integer calvingDiff;

    private Date breedingDate;//	配种日期

    /**
     * The status fields are Integers, null until set, so unboxing an unset one to int throws a
     * NullPointerException.
     */
    private Integer afterbirthStatus;

    private Integer lastBreedStatus;

    private Integer lastHerdsStatus;//	最近一次记录中的牛群状态

    private Integer lastLactationStatus;//	最近一次记录的泌乳状态

    /**
     * No range is checked, so zero or negative counts are stored as given.
     */
    private Integer compatriotNum;//	同胞数

    /**
     * A plain String, with no link in this class to cowNum, the pen from the delivery record.
     */
    private String toBarGroup;

    /**
     * A String kept apart from the Date field calvingDate, so the two may hold different values
     * unless the caller keeps them in step.
     */
    private String calvingDateTimes;//	产犊时间

    private Integer lactation;//	胎次

    private String operater;//	操作人员

    /**
     * Free text, with no list of allowed values checked here.
     */
    private String phoneState;

    /**
     * A Date here, while the other records in this package keep operation times as Strings.
     */
    private Date operateDate;//	操作时间

    private String comm;

	public Integer getAfterbirthStatus() {
		return afterbirthStatus;
	}

	public Date getBreedingDate() {
		return breedingDate;
	}

	public Date getCalvingDate() {
		return calvingDate;
	}

	public String getCalvingDateTimes() {
		return calvingDateTimes;
	}

	public Integer getCalvingDiff() {
		return calvingDiff;
	}

	public String getComm() {
		return comm;
	}

	public Integer getCompatriotNum() {
		return compatriotNum;
	}

	public String getCowNum() {
		return cowNum;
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

	public Integer getLastBreedStatus() {
		return lastBreedStatus;
	}

	public Date getLastDeliveryDate() {
		return lastDeliveryDate;
	}

	public Integer getLastHerdsStatus() {
		return lastHerdsStatus;
	}

	public Integer getLastLactationStatus() {
		return lastLactationStatus;
	}

	public String getMidwife() {
		return midwife;
	}

	public Date getOperateDate() {
		return operateDate;
	}

	public String getOperater() {
		return operater;
	}

	public String getPhoneState() {
		return phoneState;
	}

	public String getToBarGroup() {
		return toBarGroup;
	}

	public String getWid() {
		return wid;
	}

	public void setAfterbirthStatus(Integer afterbirthStatus) {
		this.afterbirthStatus = afterbirthStatus;
	}

	/**
	 * The reference is stored, not copied.
	 */
	public void setBreedingDate(Date breedingDate) {
		this.breedingDate = breedingDate;
	}

	public void setCalvingDate(Date calvingDate) {
		this.calvingDate = calvingDate;
	}

	public void setCalvingDateTimes(String calvingDateTimes) {
		this.calvingDateTimes = calvingDateTimes;
	}

	public void setCalvingDiff(Integer calvingDiff) {
		this.calvingDiff = calvingDiff;
	}

	public void setComm(String comm) {
		this.comm = comm;
	}

	public void setCompatriotNum(Integer compatriotNum) {
		this.compatriotNum = compatriotNum;
	}

	public void setCowNum(String cowNum) {
		this.cowNum = cowNum;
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

	public void setLastBreedStatus(Integer lastBreedStatus) {
		this.lastBreedStatus = lastBreedStatus;
	}

	/**
	 * Null is accepted and clears the previous delivery date.
	 */
	public void setLastDeliveryDate(Date lastDeliveryDate) {
		this.lastDeliveryDate = lastDeliveryDate;
	}

	public void setLastHerdsStatus(Integer lastHerdsStatus) {
		this.lastHerdsStatus = lastHerdsStatus;
	}

	public void setLastLactationStatus(Integer lastLactationStatus) {
		this.lastLactationStatus = lastLactationStatus;
	}

	public void setMidwife(String midwife) {
		this.midwife = midwife;
	}

	public void setOperateDate(Date operateDate) {
		this.operateDate = operateDate;
	}

	public void setOperater(String operater) {
		this.operater = operater;
	}

	public void setPhoneState(String phoneState) {
		this.phoneState = phoneState;
	}

	public void setToBarGroup(String toBarGroup) {
		this.toBarGroup = toBarGroup;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}
	
    
         
}
