/*
 * Holds one calving record for a cow as a mutable bean. Its fields are identifiers, the breeding
 * and calving dates as strings, counts and status codes as boxed Integers, the entry time as a
 * java.util.Date, an EarRuleBean and a list of TCowCalvingChildren. Each accessor only reads or
 * writes its own field, so nothing is computed, checked or kept in step between fields, and calls
 * can come in any order. No constructor or initializer assigns anything, and every field is a
 * reference type, so every field starts as null until its setter runs.
 */
package com.solvelin.newhope.ui.bean;

import java.util.Date;
import java.util.List;

public class TCowCalvingModel {
    /**
     * Boxed Integer, like the other status and count fields here. An unset value reads back as
     * null, and unboxing it into an int throws NullPointerException.
     */
    private Integer afterbirthStatus;
    private String breedingDate;
    private String calvingDate;
    /**
     * Kept apart from calvingDate and set only through its own setter. The class never derives one
     * from the other, so callers that need both must fill both.
     */
    private String calvingDateTimes;
    /**
     * Stored exactly as given; the class does not compute it from calvingDate, lastDeliveryDate or
     * any other field.
     */
    private Integer calvingDiff;
    private String comm;
    private Integer compatriotNum;
    private String cowNum;
    private String elecEarTag;
    private String elecEarTagHeat;
    private String fdCattleId;
    private String fdCowId;
    /**
     * Holds a single EarRuleBean reference, not a collection, whatever the name suggests.
     */
    private EarRuleBean gmList;
    private Integer lactation;
    private Integer lastBreedStatus;
    private String lastDeliveryDate;
    private Integer lastHerdsStatus;
    private Integer lastLactationStatus;
    private String midwife;
    /**
     * The only java.util.Date in this class; the other dates are plain strings. Date is mutable
     * and the getter hands back this same object, so changing the returned Date changes the
     * record.
     */
    private Date operateDate;
    private String operater;
    private String phoneState;
    private String toBarGroup;
    private String wid;
    /**
     * Starts as null, not as an empty list, so readers must check for null before iterating.
     */
    private List<TCowCalvingChildren> tCowCalvingChildrenList;
    /**
     * 胎衣状态
     */
    public Integer getAfterbirthStatus() {
        return this.afterbirthStatus;
    }

    /**
     * 用种日期
     */
    public String getBreedingDate() {
        return this.breedingDate;
    }

    /**
     * 分娩日期
     */
    public String getCalvingDate() {
        return this.calvingDate;
    }

    public String getCalvingDateTimes() {
        return calvingDateTimes;
    }

    /**
     * 空怀天数
     */
    public Integer getCalvingDiff() {
        return this.calvingDiff;
    }

    /**
     * 备注
     */
    public String getComm() {
        return this.comm;
    }

    /**
     * 同胞数
     */
    public Integer getCompatriotNum() {
        return this.compatriotNum;
    }

    /**
     * 牛号
     */
    public String getCowNum() {
        return this.cowNum;
    }

    /**
     * 电子耳标号
     */
    public String getElecEarTag() {
        return this.elecEarTag;
    }

    /**
     * 发情耳标
     */
    public String getElecEarTagHeat() {
        return this.elecEarTagHeat;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    /**
     * 母牛GUID
     */
    public String getFdCowId() {
        return this.fdCowId;
    }

    /**
     * Returns the stored EarRuleBean itself, so changes made through the returned object are seen
     * by this record.
     */
    public EarRuleBean getGmList() {
        return gmList;
    }

    /**
     * 胎次
     */
    public Integer getLactation() {
        return this.lactation;
    }

    /**
     * 上次配种状态
     */
    public Integer getLastBreedStatus() {
        return this.lastBreedStatus;
    }

    /**
     * 上次分娩日期
     */
    public String getLastDeliveryDate() {
        return this.lastDeliveryDate;
    }

    /**
     * 上次群状态
     */
    public Integer getLastHerdsStatus() {
        return this.lastHerdsStatus;
    }

    /**
     * 上次泌乳状态
     */
    public Integer getLastLactationStatus() {
        return this.lastLactationStatus;
    }

    /**
     * 接生人
     */
    public String getMidwife() {
        return this.midwife;
    }

    /**
     * 录入日期
     */
    public Date getOperateDate() {
        return this.operateDate;
    }

    /**
     * 录入人
     */
    public String getOperater() {
        return this.operater;
    }

    /**
     * 发送状态
     */
    public String getPhoneState() {
        return this.phoneState;
    }

    /**
     * 所在牛群
     */
    public String getToBarGroup() {
        return this.toBarGroup;
    }

    /**
     * GUID
     */
    public String getWid() {
        return this.wid;
    }

    /**
     * The lowercase t after get keeps the JavaBeans property name as tCowCalvingChildrenList,
     * matching the field. The same list object is returned, not a copy, so callers that add or
     * remove children change this record.
     */
    public List<TCowCalvingChildren> gettCowCalvingChildrenList() {
        return tCowCalvingChildrenList;
    }

    /**
     * 胎衣状态
     */
    public void setAfterbirthStatus(Integer afterbirthStatus) {
        this.afterbirthStatus = afterbirthStatus;
    }

    /**
     * 用种日期
     */
    public void setBreedingDate(String breedingDate) {
        this.breedingDate = breedingDate;
    }

    /**
     * 分娩日期
     */
    public void setCalvingDate(String calvingDate) {
        this.calvingDate = calvingDate;
    }

    public void setCalvingDateTimes(String calvingDateTimes) {
        this.calvingDateTimes = calvingDateTimes;
    }

    /**
     * 空怀天数
     */
    public void setCalvingDiff(Integer calvingDiff) {
        this.calvingDiff = calvingDiff;
    }

    /**
     * 备注
     */
    public void setComm(String comm) {
        this.comm = comm;
    }

    /**
     * 同胞数
     */
    public void setCompatriotNum(Integer compatriotNum) {
        this.compatriotNum = compatriotNum;
    }

    /**
     * 牛号
     */
    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    /**
     * 电子耳标号
     */
    public void setElecEarTag(String elecEarTag) {
        this.elecEarTag = elecEarTag;
    }

    /**
     * 发情耳标
     */
    public void setElecEarTagHeat(String elecEarTagHeat) {
        this.elecEarTagHeat = elecEarTagHeat;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    /**
     * 母牛GUID
     */
    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setGmList(EarRuleBean gmList) {
        this.gmList = gmList;
    }

    /**
     * 胎次
     */
    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    /**
     * 上次配种状态
     */
    public void setLastBreedStatus(Integer lastBreedStatus) {
        this.lastBreedStatus = lastBreedStatus;
    }

    /**
     * 上次分娩日期
     */
    public void setLastDeliveryDate(String lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }

    /**
     * 上次群状态
     */
    public void setLastHerdsStatus(Integer lastHerdsStatus) {
        this.lastHerdsStatus = lastHerdsStatus;
    }

    /**
     * 上次泌乳状态
     */
    public void setLastLactationStatus(Integer lastLactationStatus) {
        this.lastLactationStatus = lastLactationStatus;
    }

    /**
     * 接生人
     */
    public void setMidwife(String midwife) {
        this.midwife = midwife;
    }

    /**
     * 录入日期
     */
    public void setOperateDate(Date operateDate) {
        // Keeps the given Date object itself, so mutating that object afterwards also changes the
        // value this record returns.
        this.operateDate = operateDate;
    }

    /**
     * 录入人
     */
    public void setOperater(String operater) {
        this.operater = operater;
    }

    /**
     * 发送状态
     */
    public void setPhoneState(String phoneState) {
        this.phoneState = phoneState;
    }

    /**
     * 所在牛群
     */
    public void setToBarGroup(String toBarGroup) {
        this.toBarGroup = toBarGroup;
    }

    /**
     * GUID
     */
    public void setWid(String wid) {
        this.wid = wid;
    }

    /**
     * Stores the caller's list by reference. Later changes the caller makes to that list show
     * through gettCowCalvingChildrenList, and passing null puts the field back to its starting
     * state.
     */
    public void settCowCalvingChildrenList(List<TCowCalvingChildren> tCowCalvingChildrenList) {
        this.tCowCalvingChildrenList = tCowCalvingChildrenList;
    }
}
