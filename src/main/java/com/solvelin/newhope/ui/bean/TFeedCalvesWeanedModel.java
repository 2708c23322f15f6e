/*
 * Holds one weaning record for a calf: ten String fields for identifiers, dates, staff and barns,
 * plus two double measurements, each exposed by a simple getter and setter. No method computes or
 * checks anything, so a value such as weanDays is whatever the caller stores rather than something
 * derived from weanDate.
 */
package com.solvelin.newhope.ui.bean;

public class TFeedCalvesWeanedModel {
    private String barGroup;/*牛舍编号*/
    private String breeder;
    private String cowNum;/*耳标*/
    private String fdCattleId;
    private String fdCowId;
    private String operateDate;/*操作时间*/
    private String operater;/*操作人员*/
    /**
     * Separate from barGroup; setting the target barn does not change the source one.
     */
    private String toBarGroup;/*转入牛舍牛舍编号*/
    private String weanDate;/*断奶日期*/
    /**
     * Primitive double, so it starts at 0.0 and cannot be null; an unset record and one recording
     * 0.0 days read the same.
     */
    private double weanDays;/*断奶天数*/
    /**
     * Same 0.0 default as weanDays; a double also cannot hold every decimal exactly, so 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double weanWeight;/*断奶体重*/
    private String wid;

    public String getBarGroup() {
        return barGroup;
    }

    public String getBreeder() {
        return breeder;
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

    public String getOperateDate() {
        return operateDate;
    }

    public String getOperater() {
        return operater;
    }

    public String getToBarGroup() {
        return toBarGroup;
    }

    public String getWeanDate() {
        return weanDate;
    }

    public double getWeanDays() {
        return weanDays;
    }

    public double getWeanWeight() {
        return weanWeight;
    }

    public String getWid() {
        return wid;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setBreeder(String breeder) {
        this.breeder = breeder;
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

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setToBarGroup(String toBarGroup) {
        this.toBarGroup = toBarGroup;
    }

    public void setWeanDate(String weanDate) {
        this.weanDate = weanDate;
    }

    /**
     * Accepts any double, including negatives or NaN, without checking.
     */
    public void setWeanDays(double weanDays) {
        this.weanDays = weanDays;
    }

    public void setWeanWeight(double weanWeight) {
        this.weanWeight = weanWeight;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
