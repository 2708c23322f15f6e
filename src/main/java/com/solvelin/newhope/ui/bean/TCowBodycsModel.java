/*
 * Holds one body-condition scoring record for a cow: who judged it, when, the cow's lactation and
 * period, and the score. The getters return the stored values unchanged.
 */
package com.solvelin.newhope.ui.bean;

/**
 * @ClassName: TCowBodycsModel
 * @Description: 体况配,怀孕牛上报
 */
public class TCowBodycsModel {
    private String wid;
    private String cowNum;
    private String fdCowId;
    private String judger;
    private String judgeDate;
    /**
     * lactation and period are primitive ints, so an unset value reads as 0 instead of null and
     * can't be told apart from a real zero.
     */
    private int lactation;
    private int period;
    /**
     * score is a boxed Double, so it is null when no score was given and unboxing it then throws
     * NullPointerException; a value such as 3.25 passes through as it is.
     */
    private Double score;
    private String operater;
    /**
     * Spelled operatoDate in the field, getter and setter, so name-based mapping must use that
     * spelling.
     */
    private String operatoDate;
    private String fdCattleId;

    public String getFdCattleId() {
        return fdCattleId;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getCowNum() {
        return cowNum;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public String getJudger() {
        return judger;
    }

    public void setJudger(String judger) {
        this.judger = judger;
    }

    public String getJudgeDate() {
        return judgeDate;
    }

    public void setJudgeDate(String judgeDate) {
        this.judgeDate = judgeDate;
    }

    public int getLactation() {
        return lactation;
    }

    public void setLactation(int lactation) {
        this.lactation = lactation;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getOperater() {
        return operater;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public String getOperatoDate() {
        return operatoDate;
    }

    public void setOperatoDate(String operatoDate) {
        this.operatoDate = operatoDate;
    }
}
