/*
 * Holds one dehorning record for a cow as a mutable bean whose ten fields are all strings, so
 * every field starts null and each accessor only reads or writes its own field, in any order.
 */
package com.solvelin.newhope.ui.bean;

public class TCowHornModel {

    /**
     * chamferDate and operateDate are stored as text, so no date parsing, format check or ordering
     * happens here.
     */
    private String chamferDate;
    /**
     * A free string rather than a numeric code, unlike the Integer codes in the other beans, so
     * any text passed in is kept as is.
     */
    private String chamferWay;
    /**
     * chamferman, operater and operaterV are three independent name fields; setting one leaves the
     * others as they were.
     */
    private String chamferman;
    private String cowNum;
    private String fdCattleId;
    private String fdCowId;
    private String operateDate;
    private String operater;
    private String operaterV;
    private String wid;

    /**
     * 去角日期
     */
    public String getChamferDate() {
        return this.chamferDate;
    }

    /**
     * 去角方式
     */
    public String getChamferWay() {
        return this.chamferWay;
    }

    /**
     * 去角人
     */
    public String getChamferman() {
        return this.chamferman;
    }

    /**
     * 牛号
     */
    public String getCowNum() {
        return this.cowNum;
    }

    /**
     * 母牛GUID
     */
    public String getFdCattleId() {
        return this.fdCattleId;
    }

    /**
     * 牛唯一WID
     */
    public String getFdCowId() {
        return this.fdCowId;
    }

    /**
     * 录入日期
     */
    public String getOperateDate() {
        return this.operateDate;
    }

    /**
     * 录入人
     */
    public String getOperater() {
        return this.operater;
    }

    /**
     * 兽医
     */
    public String getOperaterV() {
        return this.operaterV;
    }

    /**
     * GUID
     */
    public String getWid() {
        return this.wid;
    }

    /**
     * 去角日期
     */
    public void setChamferDate(String chamferDate) {
        this.chamferDate = chamferDate;
    }

    /**
     * 去角方式
     */
    public void setChamferWay(String chamferWay) {
        this.chamferWay = chamferWay;
    }

    /**
     * 去角人
     */
    public void setChamferman(String chamferman) {
        this.chamferman = chamferman;
    }

    /**
     * 牛号
     */
    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    /**
     * Overwrites fdCattleId and never touches fdCowId, so the two ids must be set separately.
     */
    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    /**
     * 牛唯一WID
     */
    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    /**
     * 录入日期
     */
    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    /**
     * 录入人
     */
    public void setOperater(String operater) {
        this.operater = operater;
    }

    /**
     * 兽医
     */
    public void setOperaterV(String operaterV) {
        this.operaterV = operaterV;
    }

    /**
     * GUID
     */
    public void setWid(String wid) {
        this.wid = wid;
    }
}
