/*
 * Stores one record as a mutable bean with no doc comments. Identifiers, dates and free text are
 * strings, while way, cause, lactation and status codes are boxed Integers. Getters return fields
 * unchanged and setters overwrite them, with no checks or links between fields, so every field
 * starts null and calls may come in any order.
 */
package com.solvelin.newhope.ui.bean;

public class TCowDry {
    private String comm;
    private String cowNum;
    /**
     * daymilkDate and lastDarmilkDate are both plain strings. The class never compares or orders
     * them, so nothing here makes one come after the other.
     */
    private String daymilkDate;
    /**
     * daymilkWay and dryMilkCause are boxed Integer codes whose value sets are not defined in this
     * class; null stands for never set, and unboxing null throws NullPointerException.
     */
    private Integer daymilkWay;
    private Integer dryMilkCause;
    private String fdCattleId;
    private String fdCowId;
    /**
     * An Integer here, so it can be null, unlike the primitive int lactation in TCowEventModel,
     * which defaults to 0.
     */
    private Integer lactation;
    private Integer lastBreedStatus;
    private String lastDarmilkDate;
    private Integer lastHerdsStatus;
    /**
     * A String in this class, whereas TCowCalvingModel keeps operateDate as a java.util.Date, so
     * copying between the two needs a conversion.
     */
    private String operateDate;
    private String operater;
    private String phoneState;
    /**
     * sfqc and singularDrymilkF are held as raw strings. Whatever text is set, for example "1", is
     * stored and returned as text; nothing here turns it into a number or boolean.
     */
    private String sfqc;
    private String singularDrymilkF;
    private String toBarGroup;
    private String veterinarian;
    private String wid;

    public String getComm() {
        return this.comm;
    }

    public String getCowNum() {
        return this.cowNum;
    }

    public String getDaymilkDate() {
        return this.daymilkDate;
    }

    public Integer getDaymilkWay() {
        return this.daymilkWay;
    }

    public Integer getDryMilkCause() {
        return this.dryMilkCause;
    }

    public String getFdCattleId() {
        return this.fdCattleId;
    }

    public String getFdCowId() {
        return this.fdCowId;
    }

    public Integer getLactation() {
        return this.lactation;
    }

    public Integer getLastBreedStatus() {
        return this.lastBreedStatus;
    }

    public String getLastDarmilkDate() {
        return this.lastDarmilkDate;
    }

    public Integer getLastHerdsStatus() {
        return this.lastHerdsStatus;
    }

    public String getOperateDate() {
        return this.operateDate;
    }

    public String getOperater() {
        return this.operater;
    }

    public String getPhoneState() {
        return this.phoneState;
    }

    public String getSfqc() {
        return this.sfqc;
    }

    public String getSingularDrymilkF() {
        return this.singularDrymilkF;
    }

    public String getToBarGroup() {
        return this.toBarGroup;
    }

    public String getVeterinarian() {
        return this.veterinarian;
    }

    public String getWid() {
        return this.wid;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setDaymilkDate(String daymilkDate) {
        this.daymilkDate = daymilkDate;
    }

    public void setDaymilkWay(Integer daymilkWay) {
        this.daymilkWay = daymilkWay;
    }

    public void setDryMilkCause(Integer dryMilkCause) {
        this.dryMilkCause = dryMilkCause;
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

    public void setLastDarmilkDate(String lastDarmilkDate) {
        this.lastDarmilkDate = lastDarmilkDate;
    }

    public void setLastHerdsStatus(Integer lastHerdsStatus) {
        this.lastHerdsStatus = lastHerdsStatus;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setPhoneState(String phoneState) {
        this.phoneState = phoneState;
    }

    public void setSfqc(String sfqc) {
        this.sfqc = sfqc;
    }

    public void setSingularDrymilkF(String singularDrymilkF) {
        this.singularDrymilkF = singularDrymilkF;
    }

    public void setToBarGroup(String toBarGroup) {
        this.toBarGroup = toBarGroup;
    }

    public void setVeterinarian(String veterinarian) {
        this.veterinarian = veterinarian;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
