/*
 * Maps one pregnancy-diagnosis row to the PregDiagnoseF table through xUtils database annotations,
 * and is Serializable so the whole object can be passed around. Annotated fields become columns,
 * with id as the table key. The two *Datestr fields have no annotation and only hold values in
 * memory. The accessors do nothing but read and write fields.
 */
package com.solvelin.newhope.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 牛只繁殖状态表
 */
@Table(name = "PregDiagnoseF")
public class PregDiagnoseF implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible class changes; changing it
     * makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @Column(name = "wid")
    private int wid;

    /**
     * 更新字段id
     */
    @Column(name = "id", isId = true)
    private int id;

    /**
     * 牛只唯一标志
     */
    @Column(name = "fd_cow_id")
    private String fdCowId;

    /**
     * 牛只编号
     */
    @Column(name = "cow_num")
    private String cowNum;

    /**
     * 更新时间
     */
    @Column(name = "operaterDate")
    private String operaterDate;

    /**
     * 操作人员
     */
    @Column(name = "operater")
    private String operater;

    /**
     * 产次
     */
    @Column(name = "lactation")
    private String lactation;

    /**
     * 配种日期
     */
    @Column(name = "breeding_date")
    private String breedingDate;

    /**
     * 配种员
     */
    @Column(name = "breeding_man")
    private String breedingMan;

    /**
     * 妊检结果
     */
    @Column(name = "gestation_result")
    private String gestationResult;

    /**
     * 妊检日期
     */
    @Column(name = "gestation_date")
    private String gestationDate;

    /**
     * 再检
     */
    @Column(name = "recheck_f")
    private String recheck_f;

    /**
     * 业务类型
     */
    @Column(name = "fd_cattle_id")
    private String fdCattleId;

    /**
     * 数据同步时间
     */
    @Column(name = "data_time")
    private String dataTime;

    /**
     * 数据状态
     */
    @Column(name = "data_state")
    private String dataState;
    private String breedingDatestr;//配种日期年月日
    private String gestationDatestr;//妊检日期年月日

    /**
     * Dates are stored as raw strings; nothing here parses them or fills the matching *Datestr
     * fields.
     */
    public String getBreedingDate() {
        return breedingDate;
    }

    public String getBreedingDatestr() {
        return breedingDatestr;
    }

    public String getBreedingMan() {
        return breedingMan;
    }

    public String getCowNum() {
        return cowNum;
    }

    public String getDataState() {
        return dataState;
    }

    public String getDataTime() {
        return dataTime;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public String getGestationDate() {
        return gestationDate;
    }

    public String getGestationDatestr() {
        return gestationDatestr;
    }

    public String getGestationResult() {
        return gestationResult;
    }

    public String getLactation() {
        return lactation;
    }

    public String getOperater() {
        return operater;
    }

    public String getOperaterDate() {
        return operaterDate;
    }

    /**
     * getRecheck_f and getrecheck_f both return the same recheck_f field, so either name reads the
     * same value.
     */
    public String getRecheck_f() {
        return recheck_f;
    }

    public int getWid() {
        return wid;
    }

    public String getrecheck_f() {
        return recheck_f;
    }

    public void setBreedingDate(String breedingDate) {
        this.breedingDate = breedingDate;
    }

    public void setBreedingDatestr(String breedingDatestr) {
        this.breedingDatestr = breedingDatestr;
    }

    public void setBreedingMan(String breedingMan) {
        this.breedingMan = breedingMan;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setGestationDate(String gestationDate) {
        this.gestationDate = gestationDate;
    }

    public void setGestationDatestr(String gestationDatestr) {
        this.gestationDatestr = gestationDatestr;
    }

    public void setGestationResult(String gestationResult) {
        this.gestationResult = gestationResult;
    }

    public void setLactation(String lactation) {
        this.lactation = lactation;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setOperaterDate(String operaterDate) {
        this.operaterDate = operaterDate;
    }

    public void setRecheck_f(String recheck_f) {
        this.recheck_f = recheck_f;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    /**
     * Writes the same field as setRecheck_f, so whichever of the two setters runs last decides the
     * stored value.
     */
    public void setrecheck_f(String recheck_f) {
        this.recheck_f = recheck_f;
    }


}
