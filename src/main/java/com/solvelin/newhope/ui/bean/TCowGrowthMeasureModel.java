/*
 * Holds one body-measurement record for a cow. Size and weight readings are primitive doubles,
 * location and qualifiedF are boxed Integers, and ids, group, stage, dates and people are strings.
 * Accessors copy values in and out with no arithmetic, so values such as monthAge or dayWeigth are
 * never computed here from dates or other weights. Every double starts at 0.0 and every reference
 * at null, and calls can come in any order.
 */
package com.solvelin.newhope.ui.bean;

public class TCowGrowthMeasureModel {
    /**
     * Each measurement is a primitive double, so a value never set reads 0.0 and cannot be told
     * from a real zero reading; only the Integer fields can signal unset with null.
     */
    private double abdominalGirth;
    private String barGroup;
    private double buttockWide;
    private double chest;
    private String cowNum;
    /**
     * Stored as given; the class does not derive it from weight and an age or interval.
     */
    private double dayWeigth;
    private String fdCattleId;
    private String fdCowId;
    private double guanwei;
    private double height;
    /**
     * Boxed like qualifiedF, so both start null and must be checked before unboxing to int, or a
     * NullPointerException follows.
     */
    private Integer location;
    private String measureDate;
    private String measureStage;
    private String measurer;
    /**
     * A double, so fractional values such as 7.5 are kept exactly as passed in rather than rounded
     * to whole numbers.
     */
    private double monthAge;
    private String operateDate;
    private String operater;
    /**
     * weigh, weight and otherWeight are three separate doubles. Setting one never updates the
     * others, so readers must use the field their source filled.
     */
    private double otherWeight;
    private Integer qualifiedF;
    private double testicularDiameter;
    private double tixiechang;
    private double weigh;
    private double weight;
    private String wid;

    public double getAbdominalGirth() {
        return this.abdominalGirth;
    }

    public String getBarGroup() {
        return this.barGroup;
    }

    public double getButtockWide() {
        return this.buttockWide;
    }

    public double getChest() {
        return this.chest;
    }

    public String getCowNum() {
        return this.cowNum;
    }

    public double getDayWeigth() {
        return dayWeigth;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return this.fdCowId;
    }

    public double getGuanwei() {
        return this.guanwei;
    }

    public double getHeight() {
        return this.height;
    }

    public Integer getLocation() {
        return this.location;
    }

    public String getMeasureDate() {
        return this.measureDate;
    }

    public String getMeasureStage() {
        return this.measureStage;
    }

    public String getMeasurer() {
        return this.measurer;
    }

    public double getMonthAge() {
        return this.monthAge;
    }

    public String getOperateDate() {
        return this.operateDate;
    }

    public String getOperater() {
        return this.operater;
    }

    public double getOtherWeight() {
        return this.otherWeight;
    }

    public Integer getQualifiedF() {
        return this.qualifiedF;
    }

    public double getTesticularDiameter() {
        return this.testicularDiameter;
    }

    public double getTixiechang() {
        return this.tixiechang;
    }

    public double getWeigh() {
        return this.weigh;
    }

    public double getWeight() {
        return this.weight;
    }

    public String getWid() {
        return this.wid;
    }

    public void setAbdominalGirth(double abdominalGirth) {
        this.abdominalGirth = abdominalGirth;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setButtockWide(double buttockWide) {
        this.buttockWide = buttockWide;
    }

    public void setChest(double chest) {
        this.chest = chest;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    /**
     * Takes a primitive double, so passing a null Double unboxes and throws NullPointerException;
     * the same holds for every double setter here.
     */
    public void setDayWeigth(double dayWeigth) {
        this.dayWeigth = dayWeigth;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setGuanwei(double guanwei) {
        this.guanwei = guanwei;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public void setMeasureStage(String measureStage) {
        this.measureStage = measureStage;
    }

    public void setMeasurer(String measurer) {
        this.measurer = measurer;
    }

    public void setMonthAge(double monthAge) {
        this.monthAge = monthAge;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setOtherWeight(double otherWeight) {
        this.otherWeight = otherWeight;
    }

    public void setQualifiedF(Integer qualifiedF) {
        this.qualifiedF = qualifiedF;
    }

    public void setTesticularDiameter(double testicularDiameter) {
        this.testicularDiameter = testicularDiameter;
    }

    public void setTixiechang(double tixiechang) {
        this.tixiechang = tixiechang;
    }

    public void setWeigh(double weigh) {
        this.weigh = weigh;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
