/*
 * Carries one scoring record for a cow with a text score, a comment field, a herd state and a hoof
 * flag. It also has the cow, group, date and people fields that TVetNippleScoreModel has. Unlike
 * that class the score is a String, so no arithmetic is done on it here.
 */
package com.solvelin.newhope.ui.bean;

public class TVetTreadsScoreModel {
    private String barGroup;
    private String comms;
    private String fdCattleId;
    private String fdCowId;
    /**
     * herdState and isHoof are primitive ints, so an unset value reads 0 and cannot be told apart
     * from an explicit 0.
     */
    private int herdState;
    /**
     * An int, not a boolean, so its accessors are getIsHoof and setIsHoof and any flag value is
     * compared numerically.
     */
    private int isHoof;
    /**
     * Boxed like the lactation in TVetNippleScoreModel, so it may be null and needs a check before
     * unboxing.
     */
    private Integer lactation;
    private String operater;
    private String score;
    private String scoreDate;
    private String veterinarian;
    private String wid;

    public String getBarGroup() {
        return this.barGroup;
    }

    public String getComms() {
        return this.comms;
    }

    public String getFdCattleId() {
        return this.fdCattleId;
    }

    public String getFdCowId() {
        return this.fdCowId;
    }

    public int getHerdState() {
        return this.herdState;
    }

    public int getIsHoof() {
        return this.isHoof;
    }

    public Integer getLactation() {
        return this.lactation;
    }

    public String getOperater() {
        return this.operater;
    }

    public String getScore() {
        return this.score;
    }

    public String getScoreDate() {
        return this.scoreDate;
    }

    public String getVeterinarian() {
        return this.veterinarian;
    }

    public String getWid() {
        return this.wid;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setComms(String comms) {
        this.comms = comms;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setHerdState(int herdState) {
        this.herdState = herdState;
    }

    public void setIsHoof(int isHoof) {
        this.isHoof = isHoof;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreDate(String scoreDate) {
        this.scoreDate = scoreDate;
    }

    public void setVeterinarian(String veterinarian) {
        this.veterinarian = veterinarian;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
