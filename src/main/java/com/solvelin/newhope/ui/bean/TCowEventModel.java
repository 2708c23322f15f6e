/*
 * Holds one archive entry for a cow: event name, time and remark as strings, two id strings and a
 * lactation count. Each accessor only reads or writes its own field.
 */
package com.solvelin.newhope.ui.bean;

/**
 * 档案记录
 */
public class TCowEventModel {
    /**
     * 备注
     */
    private String comm;
    /**
     * 事件名称
     */
    private String eventName;
    /**
     * 事件时间
     */
    private String eventTime;
    /**
     * 母牛GUID
     */
    private String fdCattleId;
    /**
     * 牛表唯一ID
     */
    private String fdCowId;
    /**
     * 胎次
     */
    private int lactation;

    public String getComm() {
        return this.comm;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public String getFdCattleId() {
        return this.fdCattleId;
    }

    public String getFdCowId() {
        return this.fdCowId;
    }

    /**
     * Primitive int, so an entry whose lactation was never set reads 0 and cannot be told apart
     * from an explicit 0; the string fields read null instead.
     */
    public int getLactation() {
        return this.lactation;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    /**
     * Takes an int, so passing a null Integer unboxes and throws NullPointerException before the
     * field changes.
     */
    public void setLactation(int lactation) {
        this.lactation = lactation;
    }
}
