/*
 * Carries one departure application for a cow as a mutable bean of strings plus a BigDecimal
 * weight. Each getter returns its field and each setter overwrites it. No field is derived from
 * another and no value is checked, so every field starts null and any call order works.
 */
package com.solvelin.newhope.ui.bean;

import java.math.BigDecimal;

public class TCowDepartureApplicationModel {

    /**
     * 牛号
     */
    private String cowNum;
    /**
     * 数据状态
     */
    private String dataState;
    /**
     * 母牛GUID
     */
    private String fdCattleId;
    /**
     * 牛唯一ID
     */
    private String fdCowId;
    /**
     * leave_date
     */
    private String leaveDate;
    /**
     * A plain string like its neighbours, with no doc comment; it starts null and is read and
     * written only by its own accessors.
     */
    private String licensePlate;
    /**
     * 单号
     */
    private String oddNumbers;
    /**
     * 录入人
     */
    private String operater;
    /**
     * 操作日期
     */
    private String operatoDate;
    /**
     * 毛重
     */
    private BigDecimal weight;
    /**
     * 事件ID
     */
    private String wid;

    /**
     * 牛号
     */
    public String getCowNum() {
        return this.cowNum;
    }

    /**
     * 数据状态
     */
    public String getDataState() {
        return this.dataState;
    }

    /**
     * 母牛GUID
     */
    public String getFdCattleId() {
        return this.fdCattleId;
    }

    /**
     * 牛唯一ID
     */
    public String getFdCowId() {
        return this.fdCowId;
    }

    /**
     * leave_date
     */
    public String getLeaveDate() {
        // Returned exactly as stored. The class does not parse it, so whatever date format or text
        // was set earlier comes back unchanged.
        return this.leaveDate;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    /**
     * 单号
     */
    public String getOddNumbers() {
        return this.oddNumbers;
    }

    /**
     * 录入人
     */
    public String getOperater() {
        return this.operater;
    }

    /**
     * 操作日期
     */
    public String getOperatoDate() {
        return this.operatoDate;
    }

    /**
     * 毛重
     */
    public BigDecimal getWeight() {
        // Holds whatever BigDecimal the caller built, scale included. For example, 512.30 and
        // 512.3 stay distinct for equals, though compareTo treats them as equal. The value is null
        // when never set.
        return this.weight;
    }

    /**
     * 事件ID
     */
    public String getWid() {
        return this.wid;
    }

    /**
     * 牛号
     */
    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    /**
     * 数据状态
     */
    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    /**
     * Overwrites fdCattleId only; fdCowId is kept separately and neither id is derived from the
     * other.
     */
    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    /**
     * 牛唯一ID
     */
    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    /**
     * leave_date
     */
    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * 单号
     */
    public void setOddNumbers(String oddNumbers) {
        this.oddNumbers = oddNumbers;
    }

    /**
     * 录入人
     */
    public void setOperater(String operater) {
        this.operater = operater;
    }

    /**
     * 操作日期
     */
    public void setOperatoDate(String operatoDate) {
        this.operatoDate = operatoDate;
    }

    /**
     * 毛重
     */
    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    /**
     * 事件ID
     */
    public void setWid(String wid) {
        this.wid = wid;
    }
}
