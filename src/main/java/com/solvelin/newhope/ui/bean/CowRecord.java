/*
 * A serializable record of one cow, mapped by the xUtils database annotations onto the table
 * "cow_record" with one column per field. The int primary key is the only field that is not a
 * String, so dates, counts, states and photo references are all stored as text, and any parsing or
 * formatting happens in the callers. An instance is either created empty and filled through
 * setters, or built in one step through the all-fields constructor. The accessors only read and
 * write fields, with no checks or conversion, and toString renders the record for logs.
 */
package com.solvelin.newhope.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "cow_record")
public class CowRecord implements Serializable {
    /**
     * The version is fixed at 1 so that Java serialization does not compute one from the class
     * shape. Streams written before a compatible field change still deserialize. Changing this
     * value makes earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * isId marks this as the table's primary key. On an instance made with the no-arg constructor
     * it is 0 until it is set or assigned by the database.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "wid")
    private String wid;
    @Column(name = "operater")
    private String operater;//操作人員編號
    @Column(name = "fd_cattle_id")
    private String fd_cattle_id;
    @Column(name = "ear_tag")
    private String ear_tag;
    /**
     * Column names here mix camelCase (birthDay, fdCowId, enterDate) and snake_case (ear_tag,
     * cow_num). Each must match the table exactly, because the annotation string, not the field,
     * decides the column.
     */
    @Column(name = "birthDay")
    private String birthDay;//出生日期
    @Column(name = "cow_num")
    private String cow_num;
    @Column(name = "bar_group")
    private String bar_group;//禽栏
    @Column(name = "bar_name")
    private String bar_name;//禽栏
    @Column(name = "lactation")
    private String lactation;//此次泌乳期-0
    @Column(name = "herd_name")
    private String herd_name;//牧群编号
    @Column(name = "veg_name")
    private String veg_name;//牧群名称
    @Column(name = "lact_name")
    private String lact_name;//泌乳期
    @Column(name = "fa_id")
    private String fa_id;
    @Column(name = "mo_id")
    private String mo_id;
    @Column(name = "fa_fa_id")
    private String fa_fa_id;
    @Column(name = "fa_mo_id")
    private String fa_mo_id;
    @Column(name = "mo_fa_id")
    private String mo_fa_id;
    @Column(name = "mo_mo_id")
    private String mo_mo_id;
    @Column(name = "fwid")
    private String fwid;
    @Column(name = "mwid")
    private String mwid;
    @Column(name = "fdCowId")
    private String fdCowId;//牛号
    @Column(name = "farmName")
    private String farmName;//中文名
    @Column(name = "standid")
    private String standid;
    @Column(name = "sourceId")
    private String sourceId;
    @Column(name = "enterDate")
    private String enterDate;
    /**
     * The three photo fields are plain strings. Nothing in this class checks, loads or resolves
     * them, so their format is set entirely by whoever writes them.
     */
    @Column(name = "photoLeft")
    private String photoLeft;
    @Column(name = "photoRight")
    private String photoRight;
    @Column(name = "photoMid")
    private String photoMid;
    @Column(name = "breeding_date")
    private String breeding_date;//配种日期
    @Column(name = "gestation_date")
    private String gestation_date;//妊娠日期
    @Column(name = "daymilk_date")
    private String daymilk_date;//干奶日期
    @Column(name = "abortion_date")
    private String abortion_date;//流产日期
    @Column(name = "calving_date")
    private String calving_date;
    @Column(name = "monthage")
    private String monthage;
    @Column(name = "pzts")
    private String pzts;
    @Column(name = "rsts")
    private String rsts;
    @Column(name = "gnts")
    private String gnts;
    @Column(name = "mrts")
    private String mrts;
    @Column(name = "sex")
    private String sex;
    /**
     * This field is assigned by the full constructor and has accessors, but toString does not
     * print it.
     */
    @Column(name = "is_actived")
    private String isActived;
    @Column(name = "gndate")
    private String gndate;
    @Column(name = "calving_coefficient")
    private String calving_coefficient;
    @Column(name = "afterbirth_status")
    private String afterbirth_status;//胎衣状态
    @Column(name = "breedingMan")
    private String breedingMan;
    /**
     * Held as a String like every other date-like field here, so ordering or comparing by this
     * column is textual unless callers store a sortable format.
     */
    @Column(name = "data_time")
    private String dataTime;
    @Column(name = "data_state")
    private String dataState;
    @Column(name = "pic_state")
    private String picState;
    /**
     * Like isActived, this field is not included in the toString output.
     */
    @Column(name = "operaterDate")
    private String operaterDate;


    /**
     * Needed for reflective creation, for example when the database library builds objects from
     * rows. It leaves every String field null and id at 0.
     */
    public CowRecord() {
    }

    /**
     * Each getter returns the stored reference as is. A column that was never set or was loaded as
     * NULL comes back null, not as an empty string, so callers must handle null.
     */
    public String getAbortion_date() {
        return abortion_date;
    }

    public String getAfterbirth_status() {
        return afterbirth_status;
    }

    public String getBar_group() {
        return bar_group;
    }

    public String getBar_name() {
        return bar_name;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getBreedingMan() {
        return breedingMan;
    }

    public String getBreeding_date() {
        return breeding_date;
    }

    public String getCalving_coefficient() {
        return calving_coefficient;
    }

    public String getCalving_date() {
        return calving_date;
    }

    public String getCow_num() {
        return cow_num;
    }

    public String getDataState() {
        return dataState;
    }

    public String getDataTime() {
        return dataTime;
    }

    public String getDaymilk_date() {
        return daymilk_date;
    }

    public String getEar_tag() {
        return ear_tag;
    }

    public String getEnterDate() {
        return enterDate;
    }

    public String getFa_fa_id() {
        return fa_fa_id;
    }

    public String getFa_id() {
        return fa_id;
    }

    public String getFa_mo_id() {
        return fa_mo_id;
    }

    public String getFarmName() {
        return farmName;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public String getFd_cattle_id() {
        return fd_cattle_id;
    }

    public String getFwid() {
        return fwid;
    }

    public String getGestation_date() {
        return gestation_date;
    }

    public String getGndate() {
        return gndate;
    }

    public String getGnts() {
        return gnts;
    }

    public String getHerd_name() {
        return herd_name;
    }

    /**
     * Returns 0 for a record that has been neither saved nor given an id, which callers can use to
     * tell an unsaved instance from a stored row.
     */
    public int getId() {
        return id;
    }

    public String getIsActived() {
        return isActived;
    }

    public String getLact_name() {
        return lact_name;
    }

    public String getLactation() {
        return lactation;
    }

    public String getMo_fa_id() {
        return mo_fa_id;
    }

    public String getMo_id() {
        return mo_id;
    }

    public String getMo_mo_id() {
        return mo_mo_id;
    }

    public String getMonthage() {
        return monthage;
    }

    public String getMrts() {
        return mrts;
    }

    public String getMwid() {
        return mwid;
    }

    public String getOperater() {
        return operater;
    }

    public String getOperaterDate() {
        return operaterDate;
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

    public String getPicState() {
        return picState;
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

    public String getSourceId() {
        return sourceId;
    }

    public String getStandid() {
        return standid;
    }

    public String getVeg_name() {
        return veg_name;
    }

    public String getWid() {
        return wid;
    }

    /**
     * Each setter stores its argument unchanged, accepting null, empty or badly formatted text.
     * The change lives only in memory until the object is saved or updated through the database
     * API.
     */
    public void setAbortion_date(String abortion_date) {
        this.abortion_date = abortion_date;
    }

    public void setAfterbirth_status(String afterbirth_status) {
        this.afterbirth_status = afterbirth_status;
    }

    public void setBar_group(String bar_group) {
        this.bar_group = bar_group;
    }

    public void setBar_name(String bar_name) {
        this.bar_name = bar_name;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBreedingMan(String breedingMan) {
        this.breedingMan = breedingMan;
    }

    public void setBreeding_date(String breeding_date) {
        this.breeding_date = breeding_date;
    }

    public void setCalving_coefficient(String calving_coefficient) {
        this.calving_coefficient = calving_coefficient;
    }

    public void setCalving_date(String calving_date) {
        this.calving_date = calving_date;
    }

    public void setCow_num(String cow_num) {
        this.cow_num = cow_num;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public void setDaymilk_date(String daymilk_date) {
        this.daymilk_date = daymilk_date;
    }

    public void setEar_tag(String ear_tag) {
        this.ear_tag = ear_tag;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public void setFa_fa_id(String fa_fa_id) {
        this.fa_fa_id = fa_fa_id;
    }

    public void setFa_id(String fa_id) {
        this.fa_id = fa_id;
    }

    public void setFa_mo_id(String fa_mo_id) {
        this.fa_mo_id = fa_mo_id;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setFd_cattle_id(String fd_cattle_id) {
        this.fd_cattle_id = fd_cattle_id;
    }

    public void setFwid(String fwid) {
        this.fwid = fwid;
    }

    public void setGestation_date(String gestation_date) {
        this.gestation_date = gestation_date;
    }

    public void setGndate(String gndate) {
        this.gndate = gndate;
    }

    public void setGnts(String gnts) {
        this.gnts = gnts;
    }

    public void setHerd_name(String herd_name) {
        this.herd_name = herd_name;
    }

    /**
     * Because id is the primary-key column, the value set here decides which row an update keyed
     * by id will touch.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsActived(String isActived) {
        this.isActived = isActived;
    }

    public void setLact_name(String lact_name) {
        this.lact_name = lact_name;
    }

    public void setLactation(String lactation) {
        this.lactation = lactation;
    }

    public void setMo_fa_id(String mo_fa_id) {
        this.mo_fa_id = mo_fa_id;
    }

    public void setMo_id(String mo_id) {
        this.mo_id = mo_id;
    }

    public void setMo_mo_id(String mo_mo_id) {
        this.mo_mo_id = mo_mo_id;
    }

    public void setMonthage(String monthage) {
        this.monthage = monthage;
    }

    public void setMrts(String mrts) {
        this.mrts = mrts;
    }

    public void setMwid(String mwid) {
        this.mwid = mwid;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setOperaterDate(String operaterDate) {
        this.operaterDate = operaterDate;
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

    public void setPicState(String picState) {
        this.picState = picState;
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

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStandid(String standid) {
        this.standid = standid;
    }

    public void setVeg_name(String veg_name) {
        this.veg_name = veg_name;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    /**
     * Builds one bracketed line of "name=value" pairs for logging. Null fields print as the text
     * "null", and isActived and operaterDate are left out. For example, a record with id 5 and
     * only wid "A1" set starts with "CowRecord [id=5, wid=A1, operater=null".
     */
    @Override
    public String toString() {
        return "CowRecord [id=" + id + ", wid=" + wid + ", operater=" + operater + ", fd_cattle_id=" + fd_cattle_id
                + ", ear_tag=" + ear_tag + ", birthDay=" + birthDay + ", cow_num=" + cow_num + ", bar_group="
                + bar_group + ", bar_name=" + bar_name + ", lactation=" + lactation + ", herd_name=" + herd_name
                + ", veg_name=" + veg_name + ", lact_name=" + lact_name + ", fa_id=" + fa_id + ", mo_id=" + mo_id
                + ", fa_fa_id=" + fa_fa_id + ", fa_mo_id=" + fa_mo_id + ", mo_fa_id=" + mo_fa_id + ", mo_mo_id="
                + mo_mo_id + ", fwid=" + fwid + ", mwid=" + mwid + ", fdCowId=" + fdCowId + ", farmName=" + farmName
                + ", standid=" + standid + ", sourceId=" + sourceId + ", enterDate=" + enterDate + ", photoLeft="
                + photoLeft + ", photoRight=" + photoRight + ", photoMid=" + photoMid + ", breeding_date="
                + breeding_date + ", gestation_date=" + gestation_date + ", daymilk_date=" + daymilk_date
                + ", abortion_date=" + abortion_date + ", calving_date=" + calving_date + ", monthage=" + monthage
                + ", pzts=" + pzts + ", rsts=" + rsts + ", gnts=" + gnts + ", mrts=" + mrts + ", sex=" + sex
                + ", gndate=" + gndate + ", calving_coefficient=" + calving_coefficient + ", afterbirth_status="
                + afterbirth_status + ", breedingMan=" + breedingMan + ", dataTime=" + dataTime + ", dataState="
                + dataState + ", picState=" + picState + "]";
    }

    /**
     * Sets all 49 fields at once, but the parameter order is not the field order. operater is the
     * 18th argument, after mo_fa_id; afterbirth_status follows breeding_date; dataState comes
     * before dataTime. Since every argument except id is a String, passing values in field order
     * still compiles and silently stores them in the wrong columns, so callers must follow this
     * exact parameter list.
     */
    public CowRecord(int id, String wid, String fd_cattle_id, String ear_tag, String birthDay, String cow_num,
                     String bar_group, String bar_name, String lactation, String herd_name, String veg_name,
                     String lact_name, String fa_id, String mo_id, String fa_fa_id, String fa_mo_id, String mo_fa_id,
                     String operater, String mo_mo_id, String fwid, String mwid, String fdCowId, String farmName,
                     String standid, String sourceId, String enterDate, String photoLeft, String photoRight,
                     String photoMid, String breeding_date, String afterbirth_status, String gestation_date, String daymilk_date,
                     String abortion_date, String calving_date, String monthage, String pzts, String rsts, String gnts,
                     String mrts, String sex, String isActived, String gndate, String calving_coefficient, String breedingMan,
                     String dataState, String dataTime, String picState, String operaterDate) {
        super();
        this.id = id;
        this.wid = wid;
        // The assignments follow the field declaration order rather than the parameter order. Each
        // one copies a reference with no null or format check, and because the fields are
        // independent the order of assignment does not matter.
        this.operater = operater;
        this.fd_cattle_id = fd_cattle_id;
        this.ear_tag = ear_tag;
        this.birthDay = birthDay;
        this.cow_num = cow_num;
        this.bar_group = bar_group;
        this.bar_name = bar_name;
        this.lactation = lactation;
        this.herd_name = herd_name;
        this.veg_name = veg_name;
        this.lact_name = lact_name;
        this.fa_id = fa_id;
        this.mo_id = mo_id;
        this.fa_fa_id = fa_fa_id;
        this.fa_mo_id = fa_mo_id;
        this.mo_fa_id = mo_fa_id;
        this.mo_mo_id = mo_mo_id;
        this.fwid = fwid;
        this.mwid = mwid;
        this.fdCowId = fdCowId;
        this.farmName = farmName;
        this.standid = standid;
        this.sourceId = sourceId;
        this.enterDate = enterDate;
        this.photoLeft = photoLeft;
        this.photoRight = photoRight;
        this.photoMid = photoMid;
        // afterbirth_status is assigned further down, next to calving_coefficient, even though it
        // is passed right after breeding_date.
        this.breeding_date = breeding_date;
        this.gestation_date = gestation_date;
        this.daymilk_date = daymilk_date;
        this.abortion_date = abortion_date;
        this.calving_date = calving_date;
        this.monthage = monthage;
        this.pzts = pzts;
        this.rsts = rsts;
        this.gnts = gnts;
        this.mrts = mrts;
        this.sex = sex;
        this.isActived = isActived;
        this.gndate = gndate;
        this.calving_coefficient = calving_coefficient;
        this.afterbirth_status = afterbirth_status;
        this.breedingMan = breedingMan;
        // dataTime and dataState are assigned in the opposite order to how they are passed, which
        // only matters to a caller reading the two lists side by side.
        this.dataTime = dataTime;
        this.dataState = dataState;
        this.picState = picState;
        // Leaves the object fully populated. It is not persisted until it is handed to the
        // database API, and id is taken as given, so a non-zero id here refers to whatever row
        // already holds that key.
        this.operaterDate = operaterDate;
    }
}
