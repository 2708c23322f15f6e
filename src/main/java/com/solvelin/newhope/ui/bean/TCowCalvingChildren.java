/*
 * Describes one calf from a calving event. It ties the mother (cowNum, fdCowId, lactation,
 * healthStatus) to the new calf (calfEarid, fdCalfId, weight, sex, coat colour and condition). It
 * is a plain holder, and no method computes or validates anything.
 */
package com.solvelin.newhope.ui.bean;

import java.util.Date;

/**
 * @ClassName: TCowCalvingChildren
 * @Description: 产犊子犊
 */
public class TCowCalvingChildren {
    private String wid;//主键
    private String fdCowId;//关联牛只id
    private String fdCattleId;//小程序id
    /**
     * fdCalfId is kept separately from calfEarid, and nothing here keeps the two in step.
     */
    private String fdCalfId;
    private String cowNum;//产仔牛中牛只编号
    private String calfEarid;//产犊小牛编号
    /**
     * Birth weight is a whole-number Integer, so a fractional weight must be rounded before it can
     * be stored, and null means no weight was set.
     */
    private Integer birthWeight;//产犊犊牛出生重量
    /**
     * sex and furcolour are integer codes with no mapping here, and they stay null until set.
     */
    private Integer sex;//出生犊牛性别
    private Integer furcolour;//毛色
    private Integer lactation;//胎次
    /**
     * Nothing here limits this to the three listed codes, so other values and null reach callers
     * unchanged.
     */
    private Integer calfAddoxF;//初生犊牛状况（0，正常；1，假死；2，死亡）
    /**
     * The only Date-typed operateDate among these beans; the others keep it as a String, so
     * copying between them needs formatting or parsing.
     */
    private Date operateDate;//操作时间
    private String operater;//操作人
    private String barGroup;//牛群
    private String midwife;//接床人
    private String comm;//描述
    private String phoneState;//平板标志
    /**
     * healthStatus is about the mother cow, yet it is stored on each calf record.
     */
    private Integer healthStatus;//母牛健康情况

    public String getBarGroup() {
        return barGroup;
    }

    public Integer getBirthWeight() {
        return birthWeight;
    }

    public Integer getCalfAddoxF() {
        return calfAddoxF;
    }

    public String getCalfEarid() {
        return calfEarid;
    }

    public String getComm() {
        return comm;
    }

    public String getCowNum() {
        return cowNum;
    }

    public String getFdCalfId() {
        return fdCalfId;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public Integer getFurcolour() {
        return furcolour;
    }

    public Integer getHealthStatus() {
        return healthStatus;
    }

    public Integer getLactation() {
        return lactation;
    }

    public String getMidwife() {
        return midwife;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it through the returned
     * reference changes this record too.
     */
    public Date getOperateDate() {
        return operateDate;
    }

    public String getOperater() {
        return operater;
    }

    public String getPhoneState() {
        return phoneState;
    }

    public Integer getSex() {
        return sex;
    }

    public String getWid() {
        return wid;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setBirthWeight(Integer birthWeight) {
        this.birthWeight = birthWeight;
    }

    public void setCalfAddoxF(Integer calfAddoxF) {
        this.calfAddoxF = calfAddoxF;
    }

    public void setCalfEarid(String calfEarid) {
        this.calfEarid = calfEarid;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setFdCalfId(String fdCalfId) {
        this.fdCalfId = fdCalfId;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setFurcolour(Integer furcolour) {
        this.furcolour = furcolour;
    }

    public void setHealthStatus(Integer healthStatus) {
        this.healthStatus = healthStatus;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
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

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
