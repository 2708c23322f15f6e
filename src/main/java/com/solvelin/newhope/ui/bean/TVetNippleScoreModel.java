/*
 * Carries one nipple score record for a cow: four per-quarter scores and a cleanliness value,
 * along with the cow, group, dates and people involved. Unlike TSysCodeSaveData and TSysMobileUser
 * it has no ORM annotations and is not Serializable, so it is only a holder filled through its
 * setters. Scores and cleanliness are primitive doubles and read 0.0 when never set. Lactation is
 * a boxed Integer and reads null, so callers can tell a missing lactation apart but not a missing
 * score.
 */
package com.solvelin.newhope.ui.bean;

public class TVetNippleScoreModel {
    private String barGroup;
    private String cowNum;
    private String fdCattleId;
    private String fdCowId;
    /**
     * Boxed, so getLactation can return null; unboxing it into an int without a check throws a
     * NullPointerException.
     */
    private Integer lactation;
    /**
     * The four quarter scores are separate fields with no total kept here. Any sum or average is
     * left to callers, for example 1 + 2 + 1 + 2 = 6 over 4 quarters gives 1.5.
     */
    private double leftBackNippleScore;
    private double leftFrontNippleScore;
    private double nippleCleanliness;
    /**
     * operateDate and scoreDate are plain text in whatever layout the source supplies; nothing
     * here parses or compares them.
     */
    private String operateDate;
    /**
     * The field and its accessors keep this spelling, so any mapping by property name must use
     * operater as it stands.
     */
    private String operater;
    private double rightBackNippleScore;
    private double rightFrontNippleScore;
    private String scoreDate;
    private String veterinarian;
    private String wid;

    public String getBarGroup() {
        return this.barGroup;
    }

    public String getCowNum() {
        return this.cowNum;
    }

    public String getFdCattleId() {
        return this.fdCattleId;
    }

    public String getFdCowId() {
        return this.fdCowId;
    }

    public Integer getLactation() {
        return this.lactation;
    }

    public double getLeftBackNippleScore() {
        return this.leftBackNippleScore;
    }

    public double getLeftFrontNippleScore() {
        return this.leftFrontNippleScore;
    }

    public double getNippleCleanliness() {
        return this.nippleCleanliness;
    }

    public String getOperateDate() {
        return this.operateDate;
    }

    public String getOperater() {
        return this.operater;
    }

    public double getRightBackNippleScore() {
        return this.rightBackNippleScore;
    }

    public double getRightFrontNippleScore() {
        return this.rightFrontNippleScore;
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

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setLeftBackNippleScore(double leftBackNippleScore) {
        this.leftBackNippleScore = leftBackNippleScore;
    }

    public void setLeftFrontNippleScore(double leftFrontNippleScore) {
        this.leftFrontNippleScore = leftFrontNippleScore;
    }

    public void setNippleCleanliness(double nippleCleanliness) {
        this.nippleCleanliness = nippleCleanliness;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setRightBackNippleScore(double rightBackNippleScore) {
        this.rightBackNippleScore = rightBackNippleScore;
    }

    public void setRightFrontNippleScore(double rightFrontNippleScore) {
        this.rightFrontNippleScore = rightFrontNippleScore;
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
