/*
 * Carries one row of cow details: identity, barn and herd placement, a run of breeding, calving
 * and other dates, bull and frozen numbers, and three photo fields. Despite its method-like name
 * it is a plain data class with one getter and setter per field and no logic. Every field, dates
 * included, is a String except lactation, an int that reads 0 when never set.
 */
package com.solvelin.newhope.ui.bean;

public class getBullCows {
    /**
     * Dates here are plain text and nothing parses them. Comparing abortionDate, breedingDate,
     * calvingDate or gestationDate as strings only orders them correctly if every value uses one
     * fixed-width, year-first layout such as yyyy-MM-dd.
     */
    private String abortionDate;
    private String barGroup;
    private String barName;
    private String birthDay;
    private String breedingDate;
    /**
     * bullNumber and bullid are separate fields set independently, so nothing here keeps them
     * referring to the same bull.
     */
    private String bullNumber;
    private String bullid;
    private String calvingDate;
    private String controlF;
    private String cowNum;
    /**
     * The only snake_case name in the class. Its accessors are getDaymilk_date and
     * setDaymilk_date, so any mapping by name must use this exact spelling.
     */
    private String daymilk_date;
    /**
     * employeeId and employeeName are stored separately, and changing one does not update the
     * other.
     */
    private String employeeId;
    private String employeeName;
    private String fdCowId;
    private String frozenNum;
    private String gestationDate;
    private String gnts;
    private String herdName;
    private String lactName;
    /**
     * The only numeric field. lactName is a separate String set on its own, so the two can
     * disagree unless the caller sets both.
     */
    private int lactation;
    /**
     * Kept as text, so an age such as "18" must be parsed before any arithmetic.
     */
    private String monthage;
    private String mrts;
    /**
     * Three separate photo fields, left, middle and right, stored as text; nothing here checks or
     * loads them.
     */
    private String photoLeft;
    private String photoMid;
    private String photoRight;
    private String pzts;
    private String rsts;
    /**
     * Kept as a String here, unlike ZsEmployeesBean, which holds sex as an int.
     */
    private String sex;
    private String vegName;

    public String getAbortionDate() {
        return this.abortionDate;
    }

    public String getBarGroup() {
        return this.barGroup;
    }

    public String getBarName() {
        return this.barName;
    }

    public String getBirthDay() {
        return this.birthDay;
    }

    public String getBreedingDate() {
        return this.breedingDate;
    }

    public String getBullNumber() {
        return this.bullNumber;
    }

    public String getBullid() {
        return this.bullid;
    }

    public String getCalvingDate() {
        return this.calvingDate;
    }

    public String getControlF() {
        return this.controlF;
    }

    public String getCowNum() {
        return this.cowNum;
    }

    public String getDaymilk_date() {
        return this.daymilk_date;
    }

    public String getEmployeeId() {
        return this.employeeId;
    }

    public String getEmployeeName() {
        return this.employeeName;
    }

    public String getFdCowId() {
        return this.fdCowId;
    }

    public String getFrozenNum() {
        return this.frozenNum;
    }

    public String getGestationDate() {
        return this.gestationDate;
    }

    public String getGnts() {
        return this.gnts;
    }

    public String getHerdName() {
        return this.herdName;
    }

    public String getLactName() {
        return this.lactName;
    }

    /**
     * Returns the primitive int, so a cow whose lactation was never set reads 0 rather than null.
     */
    public int getLactation() {
        return this.lactation;
    }

    public String getMonthage() {
        return this.monthage;
    }

    public String getMrts() {
        return this.mrts;
    }

    public String getPhotoLeft() {
        return this.photoLeft;
    }

    public String getPhotoMid() {
        return this.photoMid;
    }

    public String getPhotoRight() {
        return this.photoRight;
    }

    public String getPzts() {
        return this.pzts;
    }

    public String getRsts() {
        return this.rsts;
    }

    public String getSex() {
        return this.sex;
    }

    public String getVegName() {
        return this.vegName;
    }

    public void setAbortionDate(String abortionDate) {
        this.abortionDate = abortionDate;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBreedingDate(String breedingDate) {
        this.breedingDate = breedingDate;
    }

    public void setBullNumber(String bullNumber) {
        this.bullNumber = bullNumber;
    }

    public void setBullid(String bullid) {
        this.bullid = bullid;
    }

    public void setCalvingDate(String calvingDate) {
        this.calvingDate = calvingDate;
    }

    public void setControlF(String controlF) {
        this.controlF = controlF;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    /**
     * Assigns the value exactly as given; no trimming or format check is applied to the date text.
     */
    public void setDaymilk_date(String daymilk_date) {
        this.daymilk_date = daymilk_date;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setFrozenNum(String frozenNum) {
        this.frozenNum = frozenNum;
    }

    public void setGestationDate(String gestationDate) {
        this.gestationDate = gestationDate;
    }

    public void setGnts(String gnts) {
        this.gnts = gnts;
    }

    public void setHerdName(String herdName) {
        this.herdName = herdName;
    }

    public void setLactName(String lactName) {
        this.lactName = lactName;
    }

    public void setLactation(int lactation) {
        this.lactation = lactation;
    }

    public void setMonthage(String monthage) {
        this.monthage = monthage;
    }

    public void setMrts(String mrts) {
        this.mrts = mrts;
    }

    public void setPhotoLeft(String photoLeft) {
        this.photoLeft = photoLeft;
    }

    public void setPhotoMid(String photoMid) {
        this.photoMid = photoMid;
    }

    public void setPhotoRight(String photoRight) {
        this.photoRight = photoRight;
    }

    public void setPzts(String pzts) {
        this.pzts = pzts;
    }

    public void setRsts(String rsts) {
        this.rsts = rsts;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVegName(String vegName) {
        this.vegName = vegName;
    }
}
