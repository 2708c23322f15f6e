/*
 * Holds one cow's daily milk record as strings: milkDay, milkingdate and four values, milkOne to
 * milkFour. No method relates these values, so nothing checks that the four parts match milkDay,
 * and any sum or number parsing is left to the caller.
 */
package com.solvelin.newhope.ui.bean;

/**
 * @ClassName: SingleChanBean
 * @Description: 每头牛的日产量
 */

public class SingleChanBean {
    private String milkDay;
    private String milkingdate;
    /**
     * Kept as strings, so a blank or non-numeric value passes through unchanged; for example,
     * "12.5" parses to 12.5 with Double.parseDouble, but "" throws NumberFormatException, so check
     * before doing arithmetic.
     */
    private String milkOne;
    private String milkTwo;
    private String milkThree;
    private String milkFour;
    private String cowNum;//牛只编号
    private String fdCattleId;//更新控件id

    public String getCowNum() {
        return cowNum;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getMilkDay() {
        return milkDay;
    }

    public String getMilkFour() {
        return milkFour;
    }

    public String getMilkOne() {
        return milkOne;
    }

    public String getMilkThree() {
        return milkThree;
    }

    public String getMilkTwo() {
        return milkTwo;
    }

    public String getMilkingdate() {
        return milkingdate;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setMilkDay(String milkDay) {
        this.milkDay = milkDay;
    }

    public void setMilkFour(String milkFour) {
        this.milkFour = milkFour;
    }

    public void setMilkOne(String milkOne) {
        this.milkOne = milkOne;
    }

    public void setMilkThree(String milkThree) {
        this.milkThree = milkThree;
    }

    public void setMilkTwo(String milkTwo) {
        this.milkTwo = milkTwo;
    }

    public void setMilkingdate(String milkingdate) {
        this.milkingdate = milkingdate;
    }
}
