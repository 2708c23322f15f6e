/*
 * Records one herd-transfer event for a cow: its barType and barGroup beside turnBarType and
 * turnGroup, with who made the change and when. It is Serializable, but cowNum is transient, so
 * Java serialization drops it and a deserialized copy has cowNum null. The class holds no logic
 * beyond getters and setters.
 */
package com.solvelin.newhope.ui.bean;

import java.io.Serializable;

/**
 * @ClassName: TAmongcowMoveBar
 * @Description: 牛群转群
 */
public class TAmongcowMoveBar implements Serializable {
    /**
     * transient: Java serialization skips this field, so after a round trip cowNum is null while
     * every other field, fdCowId included, is kept.
     */
    private transient String cowNum;//牛只编号
    private String wid;//业务主键id
    private String fdCowId;//牛只id
    private String operateDate;//操作时间
    private String operater;//操作人
    /**
     * The Integer fields here stay null until set; assigning one to a plain int while it is unset
     * throws NullPointerException.
     */
    private Integer lactation;//产次
    private Integer pregDays;//妊娠天数
    private String comm;//异常情况描述
    private String fdCattleId;//小程序关联id
    private Integer barType;//牛背部舍饲区域
    private Integer herdState;
    private String barGroup;//舍饲组
    /**
     * turnBarType and turnGroup mirror barType and barGroup for the changed placement; nothing
     * here checks that they differ from the current values.
     */
    private Integer turnBarType;
    private String turnGroup;//更新组
    /**
     * The getter and setter both use the spelling trunUpMan, so any mapping by name must use it as
     * written.
     */
    private String trunUpMan;
    private String turnDate;//变更时间

    public String getBarGroup() {
        return barGroup;
    }

    public Integer getBarType() {
        return barType;
    }

    public String getComm() {
        return comm;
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

    public Integer getHerdState() {
        return herdState;
    }

    public Integer getLactation() {
        return lactation;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getOperater() {
        return operater;
    }

    public Integer getPregDays() {
        return pregDays;
    }

    public String getTrunUpMan() {
        return trunUpMan;
    }

    public Integer getTurnBarType() {
        return turnBarType;
    }

    public String getTurnDate() {
        return turnDate;
    }

    public String getTurnGroup() {
        return turnGroup;
    }

    public String getWid() {
        return wid;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setBarType(Integer barType) {
        this.barType = barType;
    }

    public void setComm(String comm) {
        this.comm = comm;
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

    public void setHerdState(Integer herdState) {
        this.herdState = herdState;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setPregDays(Integer pregDays) {
        this.pregDays = pregDays;
    }

    public void setTrunUpMan(String trunUpMan) {
        this.trunUpMan = trunUpMan;
    }

    public void setTurnBarType(Integer turnBarType) {
        this.turnBarType = turnBarType;
    }

    public void setTurnDate(String turnDate) {
        this.turnDate = turnDate;
    }

    public void setTurnGroup(String turnGroup) {
        this.turnGroup = turnGroup;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
