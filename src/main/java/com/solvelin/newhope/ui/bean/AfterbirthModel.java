/*
 * Mutable holder for a calving-related record of one cow, keyed by wid and cowNum, with calving
 * details, operator details and a block of last-known status fields. Getters and setters only read
 * and write their own field, with no checks or conversion, so any field may be null.
 */
package com.solvelin.newhope.ui.bean;

import java.util.Date;

/**
 * Not Serializable, unlike AddDuNiuInfo, so it cannot be put into an Intent as a Serializable
 * extra as it stands.
 */
public class AfterbirthModel {
    private String wid;
    /**
     * Dates are mixed: calvingDate, lastDeliveryDate and breedingDate are Date objects, while
     * calvingDateTimes and operateDate are plain Strings, so callers must handle each type
     * separately.
     */
    private Date calvingDate;
    private String cowNum;
    private String calvingDateTimes;
    /**
     * Numeric fields are boxed Integers, so null (unset) stays distinct from 0; unboxing a null
     * one into an int throws NullPointerException.
     */
    private Integer lactation;
    private String midwife;
    private Integer compatriotNum;
    private Integer calvingDiff;
    /**
     * Status values are opaque integers here; this class gives them no meaning or range.
     */
    private Integer afterbirthStatus;
    private String operateDate;
    private String operater;
    private String comm;
    private String phoneState;
    private String toBarGroup;
    /**
     * fdCowId and fdCattleId are kept as separate Strings, and nothing ties them to cowNum.
     */
    private String fdCowId;
    private String fdCattleId;
    private Date lastDeliveryDate;
    private Integer lastLactationStatus;
    private Integer lastHerdsStatus;
    private Date breedingDate;
    private Integer lastBreedStatus;

    /**
     * Returns the stored Date itself, not a copy, so changing it through the returned reference
     * changes this model.
     */
    public Date getLastDeliveryDate() {
        return lastDeliveryDate;
    }

    public Integer getLastLactationStatus() {
        return lastLactationStatus;
    }

    public Integer getLastHerdsStatus() {
        return lastHerdsStatus;
    }

    public Date getBreedingDate() {
        return breedingDate;
    }

    public Integer getLastBreedStatus() {
        return lastBreedStatus;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to it show up here.
     */
    public void setLastDeliveryDate(Date lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }

    public void setLastLactationStatus(Integer lastLactationStatus) {
        this.lastLactationStatus = lastLactationStatus;
    }

    public void setLastHerdsStatus(Integer lastHerdsStatus) {
        this.lastHerdsStatus = lastHerdsStatus;
    }

    public void setBreedingDate(Date breedingDate) {
        this.breedingDate = breedingDate;
    }

    public void setLastBreedStatus(Integer lastBreedStatus) {
        this.lastBreedStatus = lastBreedStatus;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public String getWid() {
        return wid;
    }

    public Date getCalvingDate() {
        return calvingDate;
    }

    public String getCowNum() {
        return cowNum;
    }

    public String getCalvingDateTimes() {
        return calvingDateTimes;
    }

    public Integer getLactation() {
        return lactation;
    }

    public String getMidwife() {
        return midwife;
    }

    public Integer getCompatriotNum() {
        return compatriotNum;
    }

    public Integer getCalvingDiff() {
        return calvingDiff;
    }

    public Integer getAfterbirthStatus() {
        return afterbirthStatus;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getOperater() {
        return operater;
    }

    public String getComm() {
        return comm;
    }

    public String getPhoneState() {
        return phoneState;
    }

    public String getToBarGroup() {
        return toBarGroup;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setCalvingDate(Date calvingDate) {
        this.calvingDate = calvingDate;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setCalvingDateTimes(String calvingDateTimes) {
        this.calvingDateTimes = calvingDateTimes;
    }

    /**
     * Passing null clears the lactation value; no lower bound is enforced, so 0 or negative
     * numbers are stored as is.
     */
    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setMidwife(String midwife) {
        this.midwife = midwife;
    }

    public void setCompatriotNum(Integer compatriotNum) {
        this.compatriotNum = compatriotNum;
    }

    public void setCalvingDiff(Integer calvingDiff) {
        this.calvingDiff = calvingDiff;
    }

    public void setAfterbirthStatus(Integer afterbirthStatus) {
        this.afterbirthStatus = afterbirthStatus;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setPhoneState(String phoneState) {
        this.phoneState = phoneState;
    }

    /**
     * Like every setter here, it accepts null and overwrites without validation.
     */
    public void setToBarGroup(String toBarGroup) {
        this.toBarGroup = toBarGroup;
    }
}
