/*
 * Holds one care record for a cow as flat fields that mirror the javadoc sample, with no logic
 * beyond plain accessors. Identifiers, dates and the temperature are strings. Only lactation is
 * numeric, and as a boxed Integer it can keep the null the sample shows.
 */
package com.solvelin.newhope.ui.bean;

public class HealthcareModel {

    /**
     * LCID : FIF35798
     * CalvingDate : 2019928
     * FDCowId : FEM102257
     * FDCattleId : FIB252784
     * Lactation : null
     * NurseDate : 20200318
     * Temperature : 18
     * Operater : admin
     * OperateDate : 20200318
     */



    private String lcid;
    private String calvingDate;
    private String fdCowId;
    private String fdCattleId;
    /**
     * Boxed so a missing value stays null; getLactation returns it unchanged, and unboxing that to
     * int throws NullPointerException.
     */
    private Integer lactation;
    /**
     * Dates here are strings the class never parses. The sample shows both seven- and
     * eight-character values, so text comparison does not reliably order them.
     */
    private String nurseDate;
    /**
     * Kept as text, so the class neither parses nor range-checks it; any arithmetic needs explicit
     * parsing by the caller.
     */
    private String temperature;
    private String operater;
    /**
     * Has no counterpart in the javadoc sample, so it stays null unless set separately.
     */
    private String veterinarian;
    private String operateDate;

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getCalvingDate() {
        return calvingDate;
    }

    public void setCalvingDate(String calvingDate) {
        this.calvingDate = calvingDate;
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

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public Integer getLactation() {
        return lactation;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public String getNurseDate() {
        return nurseDate;
    }

    public void setNurseDate(String nurseDate) {
        this.nurseDate = nurseDate;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getOperater() {
        return operater;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public String getVeterinarian() {
        return veterinarian;
    }

    public void setVeterinarian(String veterinarian) {
        this.veterinarian = veterinarian;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

}
