/*
 * Mutable holder for one record keyed by wid and cowNum. It tracks each of four positions, left
 * and right by front and back, as an Integer status with a String repair date, plus a
 * veterinarian, an operator and dealing dates. Accessors only copy values in and out.
 */
package com.solvelin.newhope.ui.bean;

/**
 * Not Serializable, and every date here is a String, so the date format is whatever the producer
 * wrote.
 */
public class BlindmilkModel {

    private String wid;
    private String dealDate;
    private String cowNum;
    /**
     * Statuses are boxed Integers, so a position can be left null rather than defaulting to 0.
     */
    private Integer leftFrontBreastStat;
    private Integer leftBackBreastStat;
    /**
     * Each repair date pairs by name with the status of the same position, e.g.
     * leftFrontRepairDate with leftFrontBreastStat; nothing keeps the two consistent.
     */
    private String leftFrontRepairDate;
    private String leftBackRepairDate;
    private Integer rightFrontBreastStat;
    private Integer rightBackBreastStat;
    private String rightFrontRepairDate;
    private String rightBackRepairDate;
    private String veterinarian;
    private String operater;
    /**
     * operatoDate is spelled this way in the field, the getter and the setter alike, so
     * bean-property tools see a property named operatoDate.
     */
    private String operatoDate;
    /**
     * fdCowId and fdCattleId are independent Strings, with no link to cowNum enforced.
     */
    private String fdCowId;
    private String fdCattleId;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getCowNum() {
        return cowNum;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    /**
     * Returns null when the status was never set; unboxing it to int then throws
     * NullPointerException.
     */
    public Integer getLeftFrontBreastStat() {
        return leftFrontBreastStat;
    }

    public void setLeftFrontBreastStat(Integer leftFrontBreastStat) {
        this.leftFrontBreastStat = leftFrontBreastStat;
    }

    public Integer getLeftBackBreastStat() {
        return leftBackBreastStat;
    }

    public void setLeftBackBreastStat(Integer leftBackBreastStat) {
        this.leftBackBreastStat = leftBackBreastStat;
    }

    public String getLeftFrontRepairDate() {
        return leftFrontRepairDate;
    }

    public void setLeftFrontRepairDate(String leftFrontRepairDate) {
        this.leftFrontRepairDate = leftFrontRepairDate;
    }

    public String getLeftBackRepairDate() {
        return leftBackRepairDate;
    }

    public void setLeftBackRepairDate(String leftBackRepairDate) {
        this.leftBackRepairDate = leftBackRepairDate;
    }

    public Integer getRightFrontBreastStat() {
        return rightFrontBreastStat;
    }

    public void setRightFrontBreastStat(Integer rightFrontBreastStat) {
        this.rightFrontBreastStat = rightFrontBreastStat;
    }

    public Integer getRightBackBreastStat() {
        return rightBackBreastStat;
    }

    public void setRightBackBreastStat(Integer rightBackBreastStat) {
        this.rightBackBreastStat = rightBackBreastStat;
    }

    public String getRightFrontRepairDate() {
        return rightFrontRepairDate;
    }

    public void setRightFrontRepairDate(String rightFrontRepairDate) {
        this.rightFrontRepairDate = rightFrontRepairDate;
    }

    public String getRightBackRepairDate() {
        return rightBackRepairDate;
    }

    public void setRightBackRepairDate(String rightBackRepairDate) {
        this.rightBackRepairDate = rightBackRepairDate;
    }

    public String getVeterinarian() {
        return veterinarian;
    }

    public void setVeterinarian(String veterinarian) {
        this.veterinarian = veterinarian;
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

    public String getFdCowId() {
        return fdCowId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    /**
     * Setters overwrite without checks, so null or any string is accepted.
     */
    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }
}
