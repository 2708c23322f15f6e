/*
 * Carries a cow's summary details as twenty-seven String fields, each with a plain getter and
 * setter and no logic of its own. Every value is text, including dates, counts and the lactation
 * number, so any parsing, formatting or date arithmetic happens outside this class. Fields start
 * as null and stay null until set, and the getters return exactly what was last stored.
 */
package com.solvelin.newhope.ui.bean;

public class TCowMessageModel {
    private String abortionDate;/*流产日期*/
    /**
     * barGroup, barName and bar_group carry the same comment but are three separate fields;
     * setting one leaves the other two untouched, so a caller reading a particular one must fill
     * that one.
     */
    private String barGroup;/*牛舍名称*/
    private String barName;/*牛舍名称*/
    /**
     * The underscore name yields the accessors getBar_group and setBar_group, a property distinct
     * from barGroup under JavaBean naming.
     */
    private String bar_group;/*牛舍名称*/
    private String birthDay;/*出生日期*/
    private String breedingDate;/*配种日期*/
    private String calvingDate;/*分娩日期*/
    private String cowNum;/*耳标号*/
    /**
     * Stored as text like every other field here; no number format or unit is applied or checked.
     */
    private String daymilk_date;/*日产奶量*/
    private String fdCowId;
    private String gestationDate;
    /**
     * gnts, mrts and rsts are opaque Strings in this class; nothing here reads or computes them.
     */
    private String gnts;
    private String herdName;/*牛群名称*/
    private String lactName;
    /**
     * Unlike the Integer lactation of TCowMating and TCowUterusCheck, this is a String, so moving
     * the value between these beans needs an explicit conversion, for example parsing "3" into 3.
     */
    private String lactation;/*胎次*/
    private String monthage;
    private String mrts;
    private String openDay;/*空怀日期*/
    /**
     * The three photo fields are independent Strings with no format checked; any one of them may
     * be null while the others are set.
     */
    private String photoLeft;
    private String photoMid;
    private String photoRight;
    /**
     * Predicted dates are stored, not computed: setting breedingDate or calvingDate does not
     * update predictCalvDate or predictDryDate.
     */
    private String predictCalvDate;/*预产日期*/
    private String predictDryDate;/*预干奶日期*/
    private String pzts;/*配准天数*/
    private String rsts;
    private String sex;/*性别*/
    private String vegName;

    public String getAbortionDate() {
        return abortionDate;
    }

    public String getBarGroup() {
        return barGroup;
    }

    public String getBarName() {
        return barName;
    }

    public String getBar_group() {
        return bar_group;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getBreedingDate() {
        return breedingDate;
    }

    public String getCalvingDate() {
        return calvingDate;
    }

    public String getCowNum() {
        return cowNum;
    }

    public String getDaymilk_date() {
        return daymilk_date;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public String getGestationDate() {
        return gestationDate;
    }

    public String getGnts() {
        return gnts;
    }

    public String getHerdName() {
        return herdName;
    }

    public String getLactName() {
        return lactName;
    }

    public String getLactation() {
        return lactation;
    }

    public String getMonthage() {
        return monthage;
    }

    public String getMrts() {
        return mrts;
    }

    public String getOpenDay() {
        return openDay;
    }

    public String getPhotoLeft() {
        return photoLeft;
    }

    public String getPhotoMid() {
        return photoMid;
    }

    public String getPhotoRight() {
        return photoRight;
    }

    public String getPredictCalvDate() {
        return predictCalvDate;
    }

    public String getPredictDryDate() {
        return predictDryDate;
    }

    public String getPzts() {
        return pzts;
    }

    public String getRsts() {
        return rsts;
    }

    public String getSex() {
        return sex;
    }

    public String getVegName() {
        return vegName;
    }

    /**
     * Plain assignment; like every setter here it accepts null or empty text without complaint.
     */
    public void setAbortionDate(String abortionDate) {
        this.abortionDate = abortionDate;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public void setBar_group(String bar_group) {
        this.bar_group = bar_group;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBreedingDate(String breedingDate) {
        this.breedingDate = breedingDate;
    }

    public void setCalvingDate(String calvingDate) {
        this.calvingDate = calvingDate;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setDaymilk_date(String daymilk_date) {
        this.daymilk_date = daymilk_date;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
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

    public void setLactation(String lactation) {
        this.lactation = lactation;
    }

    public void setMonthage(String monthage) {
        this.monthage = monthage;
    }

    public void setMrts(String mrts) {
        this.mrts = mrts;
    }

    public void setOpenDay(String openDay) {
        this.openDay = openDay;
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

    public void setPredictCalvDate(String predictCalvDate) {
        this.predictCalvDate = predictCalvDate;
    }

    public void setPredictDryDate(String predictDryDate) {
        this.predictDryDate = predictDryDate;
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
