/*
 * Persists one cow's record as a row of the local table cow_record through xUtils database
 * annotations, where each annotated field maps to one named column. Almost all columns, dates and
 * day counts among them, are held as Strings; only id, noMateReason and herdState are numeric. The
 * getters come in two kinds: some turn a null field into an empty string (0 for herdState), while
 * the rest return null as stored. No setter checks or converts its argument, so whatever a caller
 * sets is what gets saved.
 */
package com.solvelin.newhope.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * xUtils takes the table and column names from these annotations, not from the Java field names.
 * They match here, but renaming a field alone leaves its column unchanged, while editing a name
 * string points the field at a different column. The class implements Serializable without
 * declaring serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field changes that value and makes earlier serialized instances unreadable.
 */
@Table(name = "cow_record")
public class CowRecordModel implements Serializable {

    /**
     * Primitive int marked as the key column, so a record built in memory and never saved or
     * assigned reports 0, not null.
     */
    @Column(isId = true, name = "id")
    private int id;

    @Column(name = "barname")
    private String barname;

    @Column(name = "moid")
    private String moid;

    @Column(name = "famoid")
    private String famoid;

    @Column(name = "mofaid")
    private String mofaid;

    @Column(name = "fafaid")
    private String fafaid;

    @Column(name = "faid")
    private String faid;

    @Column(name = "fdcattleid")
    private String fdcattleid;

    @Column(name = "wid")
    private String wid;

    @Column(name = "score")
    private String score;

    @Column(name = "lactname")
    private String lactname;

    @Column(name = "eartag")
    private String eartag;

    @Column(name = "sex")
    private String sex;

    @Column(name = "momoid")
    private String momoid;

    @Column(name = "cownum")
    private String cownum;

    @Column(name = "herdname")
    private String herdname;

    @Column(name = "pzts")
    private String pzts;

    @Column(name = "ztts")
    private String ztts;

    //胎次(产次)
    @Column(name = "lactation")
    private String lactation;

    @Column(name = "bargroup")
    private String bargroup;

    @Column(name = "daymilkdate")
    private String daymilkdate;

    @Column(name = "calvingdate")
    private String calvingdate;

    @Column(name = "abortiondate")
    private String abortiondate;

    @Column(name = "birthDay")
    private String birthDay;

    @Column(name = "monthage")
    private String monthage;

    @Column(name = "rsts")
    private String rsts;

    @Column(name = "mrts")
    private String mrts;

    @Column(name = "zwcts")
    private String zwcts;

    @Column(name = "chts")
    private String chts;

    @Column(name = "lchts")
    private String lchts;

    @Column(name = "phts")
    private String phts;

    @Column(name = "gnts")
    private String gnts;

    @Column(name = "sourceId")
    private String sourceId; //FD1XXXX 销售客户

    @Column(name = "farmName")
    private String farmName;  //客户名称

    @Column(name = "fwid")
    private String fwid; //FD1XXXX  牧场标识

    @Column(name = "breedingdate")
    private String breedingdate;  //繁殖记录的 配种日期

    @Column(name = "breedingMan")
    private String breedingMan;

    @Column(name = "bullName")
    private String bullName;

    @Column(name = "gestationdate")
    private String gestationdate;  //繁殖记录的 最后妊检日期

    @Column(name = "zcqk")
    private String zcqk;  //繁殖记录的 最后妊检，正常、异常

    @Column(name = "standid") // FDSXXXXXX bulllist 标识
    private String standid;

    @Column(name = "lcztts")
    private String lcztts; //泌乳天数

    @Column(name = "vegname")
    private String vegname;

    @Column(name = "dayOfCow")
    private String dayOfCow;

    @Column(name = "fdCowId")
    private String fdCowId;

    @Column(name = "measureStage")
    private String measureStage; //体测状态

    @Column(name = "photoLeft")
    private String photoLeft;

    @Column(name = "photoMid")
    private String photoMid;

    @Column(name = "photoRight")
    private String photoRight;

    @Column(name = "mwid")
    private  String mwid;

    /**
     * Boxed Integer with no getter default, so an unset value comes back as null. Assigning
     * getNoMateReason() to an int unboxes it and throws NullPointerException in that case.
     */
    @Column(name = "noMateReason") //不可配状态
    private Integer noMateReason;

    @Column(name = "predictCalvDate")
    private String predictCalvDate; //预产期

    @Column(name = "predictDryDate")
    private String predictDryDate;  //预计干奶时间

    /**
     * Like most columns this is a String, so comparing two values as text orders "10" before "9";
     * numeric work needs parsing first.
     */
    @Column(name = "afterBreedingCounts")
    private String afterBreedingCounts;


    @Column(name = "barGroupWid")
    private String barGroupWid;
    @Column(name = "afterbirthStatus")
    private String afterbirthStatus;
    @Column(name = "compatriotNum")
    private String  compatriotNum;
    @Column(name = "elecEarTag")
    private String elecEarTag;

    @Column(name = "elecEarTagHeat")
    private String elecEarTagHeat;
    @Column(name = "calvingDiff")
    private String calvingDiff;
    @Column(name = "ljpc")
    private String ljpc;

    @Column(name = "openDays")
    private String openDays; //空怀天数
    @Column(name = "healthState")
    private String healthState;
    @Column(name = "enterDate")
    private String enterDate;

    @Column(name = "illDate")
    private String illDate;

    @Column(name = "illnessName")
    private String illnessName;

    /**
     * 是否使用状态
     */
    @Column(name = "isActived")
    private String isActived;

    //在场状态
    @Column(name = "herdState")
    private Integer herdState;

    /**
     * Null becomes an empty string only on the way out. setAbortiondate stores null unchanged, so
     * the field and its column can still hold null although this getter never returns it.
     */
    public String getAbortiondate() {
        return abortiondate== null ? "" : abortiondate;
    }

    public void setAbortiondate(String abortiondate) {
        this.abortiondate = abortiondate;
    }

    public String getAfterBreedingCounts() {
        return afterBreedingCounts == null ? "" : afterBreedingCounts;
    }

    public void setAfterBreedingCounts(String afterBreedingCounts) {
        this.afterBreedingCounts = afterBreedingCounts;
    }

    /**
     * Returns null as stored, unlike getOpenDays just below it, so calling string methods on the
     * result needs a null check first.
     */
    public String getHealthState() {
        return healthState;
    }

    public void setHealthState(String healthState) {
        this.healthState = healthState;
    }

    public String getOpenDays() {
        return openDays == null ? "" : openDays;
    }

    public void setOpenDays(String openDays) {
        this.openDays = openDays;
    }

    public String getLjpc() {
        return ljpc == null ? "" : ljpc;
    }

    public void setLjpc(String ljpc) {
        this.ljpc = ljpc;
    }

    public String getElecEarTag() {
        return elecEarTag;
    }

    public void setElecEarTag(String elecEarTag) {
        this.elecEarTag = elecEarTag;
    }

    public String getElecEarTagHeat() {
        return elecEarTagHeat;
    }

    public void setElecEarTagHeat(String elecEarTagHeat) {
        this.elecEarTagHeat = elecEarTagHeat;
    }

    public String getCompatriotNum() {
        return compatriotNum;
    }

    public void setCompatriotNum(String compatriotNum) {
        this.compatriotNum = compatriotNum;
    }

    public String getAfterbirthStatus() {
        return afterbirthStatus == null ? "" : afterbirthStatus;
    }

    public void setAfterbirthStatus(String afterbirthStatus) {
        this.afterbirthStatus = afterbirthStatus;
    }

    public String getCalvingDiff() {
        return calvingDiff;
    }

    public void setCalvingDiff(String calvingDiff) {
        this.calvingDiff = calvingDiff;
    }

    /**
     * Returns null as stored. The bargroup column has its own accessor with an empty-string
     * default, and this class never keeps the two in step.
     */
    public String getBarGroupWid() {
        return barGroupWid;
    }

    public void setBarGroupWid(String barGroupWid) {
        this.barGroupWid = barGroupWid;
    }

    public String getMwid() {
        return mwid;
    }

    public void setMwid(String mwid) {
        this.mwid = mwid;
    }

    public String getPredictDryDate() {
        return predictDryDate == null ? "" : predictDryDate;
    }

    public void setPredictDryDate(String predictDryDate) {
        this.predictDryDate = predictDryDate;
    }

    /**
     * A null field maps to 0, so after setHerdState(null) this returns 0, and an unset state
     * cannot be told apart from one set to 0.
     */
    public Integer getHerdState() {
        return herdState == null ? 0 :herdState;
    }

    public void setHerdState(Integer herdState) {
        this.herdState = herdState;
    }

    /**
     * Lactation is text here, while DfqDetailsBean uses a double and HealthcareModel an Integer
     * under the same name. Moving a value between them needs explicit parsing, and the empty
     * string returned for null is not a valid number.
     */
    public String getLactation() {
        return lactation == null ? "" : lactation;
    }

    public void setLactation(String lactation) {
        this.lactation = lactation;
    }

    public String getPredictCalvDate() {
        return   predictCalvDate == null ? "" : predictCalvDate;
    }

    public void setPredictCalvDate(String predictCalvDate) {
        this.predictCalvDate = predictCalvDate;
    }

    public Integer getNoMateReason() {
        return noMateReason;
    }

    public void setNoMateReason(Integer noMateReason) {
        this.noMateReason = noMateReason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBarname() {
        return barname;
    }

    public String getBargroup() {
        return bargroup == null ? "" : bargroup;
    }

    public void setBargroup(String bargroup) {
        this.bargroup = bargroup;
    }

    /**
     * Placed after the bargroup pair rather than beside getBarname. It writes barname, whose
     * getter has no null default, while getBargroup has one.
     */
    public void setBarname(String barname) {
        this.barname = barname;
    }

    public String getMoid() {
        return moid;
    }

    public void setMoid(String moid) {
        this.moid = moid;
    }

    public String getFamoid() {
        return famoid;
    }

    public void setFamoid(String famoid) {
        this.famoid = famoid;
    }

    public String getMofaid() {
        return mofaid;
    }

    public void setMofaid(String mofaid) {
        this.mofaid = mofaid;
    }

    public String getFafaid() {
        return fafaid;
    }

    public void setFafaid(String fafaid) {
        this.fafaid = fafaid;
    }

    public String getFaid() {
        return faid;
    }

    public void setFaid(String faid) {
        this.faid = faid;
    }

    public String getFdcattleid() {
        return fdcattleid;
    }

    public void setFdcattleid(String fdcattleid) {
        this.fdcattleid = fdcattleid;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLactname() {
        return lactname;
    }

    public void setLactname(String lactname) {
        this.lactname = lactname;
    }

    public String getEartag() {
        return eartag;
    }

    public void setEartag(String eartag) {
        this.eartag = eartag;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMomoid() {
        return momoid;
    }

    public void setMomoid(String momoid) {
        this.momoid = momoid;
    }

    public String getCownum() {
        return cownum;
    }

    public void setCownum(String cownum) {
        this.cownum = cownum;
    }

    /**
     * Empty string for null, so the result can go straight to string methods, but a blank name and
     * a missing one look the same.
     */
    public String getHerdname() {
        return herdname == null ? "" : herdname;
    }

    public void setHerdname(String herdname) {
        this.herdname = herdname;
    }

    public String getPzts() {
        return pzts;
    }

    public void setPzts(String pzts) {
        this.pzts = pzts;
    }

    public String getZtts() {
        return ztts == null ? "" : ztts;
    }

    public void setZtts(String ztts) {
        this.ztts = ztts;
    }



    /**
     * Dates are stored as whatever string was set. The class neither parses nor validates them, so
     * their format and ordering rest entirely on the data supplied.
     */
    public String getDaymilkdate() {
        return daymilkdate == null ? "" : daymilkdate;
    }

    public void setDaymilkdate(String daymilkdate) {
        this.daymilkdate = daymilkdate;
    }

    public String getCalvingdate() {
        return calvingdate == null ? "" : calvingdate;
    }

    public void setCalvingdate(String calvingdate) {
        this.calvingdate = calvingdate;
    }

    public String getBirthDay() {
        return birthDay== null ? "" : birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getMonthage() {
        return monthage== null ? "" : monthage;
    }

    public void setMonthage(String monthage) {
        this.monthage = monthage;
    }

    /**
     * rsts, mrts and zwcts return null as stored, while chts and phts further down return an empty
     * string for null. Check which kind a getter is before dropping a null check.
     */
    public String getRsts() {
        return rsts;
    }

    public void setRsts(String rsts) {
        this.rsts = rsts;
    }

    public String getMrts() {
        return mrts;
    }

    public void setMrts(String mrts) {
        this.mrts = mrts;
    }

    public String getZwcts() {
        return zwcts;
    }

    public void setZwcts(String zwcts) {
        this.zwcts = zwcts;
    }

    public String getChts() {
        return chts == null ? "" : chts;
    }

    public void setChts(String chts) {
        this.chts = chts;
    }

    public String getLchts() {
        return lchts;
    }

    public void setLchts(String lchts) {
        this.lchts = lchts;
    }

    public String getPhts() {
        return phts== null ? "" : phts;
    }

    public void setPhts(String phts) {
        this.phts = phts;
    }

    public String getGnts() {
        return gnts;
    }

    public void setGnts(String gnts) {
        this.gnts = gnts;
    }

    /**
     * sourceId and fwid are plain strings returned as stored; nothing in this class links either
     * of them to farmName.
     */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getFwid() {
        return fwid;
    }

    public void setFwid(String fwid) {
        this.fwid = fwid;
    }

    public String getZcqk() {
        return zcqk == null ? "" : zcqk;
    }

    public void setZcqk(String zcqk) {
        this.zcqk = zcqk;
    }

    /**
     * getBreedingdate, getBullName and getGestationdate all default to an empty string, but
     * getBreedingMan between them returns null as stored.
     */
    public String getBreedingdate() {
        return breedingdate == null ? "" : breedingdate;
    }

    public void setBreedingdate(String breedingdate) {
        this.breedingdate = breedingdate;
    }

    public String getBreedingMan() {
        return breedingMan;
    }

    public void setBreedingMan(String breedingMan) {
        this.breedingMan = breedingMan;
    }

    public String getBullName() {
        return bullName == null ? "" : bullName;
    }

    public void setBullName(String bullName) {
        this.bullName = bullName;
    }

    public String getGestationdate() {
        return gestationdate== null ? "" :gestationdate;
    }

    public void setGestationdate(String gestationdate) {
        this.gestationdate = gestationdate;
    }

    public String getStandid() {
        return standid;
    }

    public void setStandid(String standid) {
        this.standid = standid;
    }

    /**
     * getLcztts, getVegname and getDayOfCow default to an empty string, whereas getFdCowId and the
     * photo getters after them return null.
     */
    public String getLcztts() {
        return lcztts==null ? "" : lcztts;
    }

    public void setLcztts(String lcztts) {
        this.lcztts = lcztts;
    }

    public String getVegname() {
        return vegname==null ? "" : vegname;
    }

    public void setVegname(String vegname) {
        this.vegname = vegname;
    }

    public String getDayOfCow() {
        return dayOfCow==null ? "" : dayOfCow;
    }

    public void setDayOfCow(String dayOfCow) {
        this.dayOfCow = dayOfCow;
    }

    /**
     * fdCowId and fdcattleid are separate columns with separate accessors; setting one does not
     * touch the other.
     */
    public String getFdCowId() {
        return fdCowId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public String getMeasureStage() {
        return measureStage;
    }

    public void setMeasureStage(String measureStage) {
        this.measureStage = measureStage;
    }

    /**
     * The three photo columns are independent strings with no defaults, and nothing here requires
     * all three to be set together.
     */
    public String getPhotoLeft() {
        return photoLeft;
    }

    public void setPhotoLeft(String photoLeft) {
        this.photoLeft = photoLeft;
    }

    public String getPhotoMid() {
        return photoMid;
    }

    public void setPhotoMid(String photoMid) {
        this.photoMid = photoMid;
    }

    /**
     * Held as a String, not a boolean, so callers test its text; null is returned unchanged.
     */
    public String getIsActived() {
        return isActived;
    }

    public void setIsActived(String isActived) {
        this.isActived = isActived;
    }

    public String getPhotoRight() {
        return photoRight;
    }

    public void setPhotoRight(String photoRight) {
        this.photoRight = photoRight;
    }

    /**
     * enterDate, illDate and illnessName have no null default, unlike the calving and breeding
     * dates above, so callers must handle null themselves.
     */
    public String getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public String getIllDate() {
        return illDate;
    }

    public void setIllDate(String illDate) {
        this.illDate = illDate;
    }

    public String getIllnessName() {
        return illnessName;
    }

    public void setIllnessName(String illnessName) {
        this.illnessName = illnessName;
    }
}
