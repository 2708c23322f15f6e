/*
 * Maps one row of the local table t_sys_code through the xUtils database annotations. Each field
 * becomes a column of the same name, and the ORM and callers read and fill a row through the
 * getters and setters. Every code value is kept as text, including the 1/0 flag in sfsy.
 */
package com.solvelin.newhope.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * xUtils uses this table name to find rows. Changing it makes the ORM look for a different table,
 * so rows already saved under t_sys_code would no longer be read back.
 */
@Table(name = "t_sys_code")
public class TSysCodeSaveData implements Serializable {

    /**
     * 数据库主键
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "zdlb")
    private String zdlb;

    @Column(name = "zdcc")
    private String zdcc;

    @Column(name = "zdbm")
    private String zdbm;

    @Column(name = "zdmc")
    private String zdmc;

    /**
     * 上级码
     */
    @Column(name = "sjdm")
    private String sjdm;

    @Column(name = "zs")
    private String zs;


    /**
     * 是否使用（1使用，0 不使用）
     */
    @Column(name = "sfsy")
    private String sfsy;


    @Column(name = "wid")
    private String wid;

    public int getId() {
        return id;
    }

    /**
     * Returns the flag as stored text, so callers compare it with the string "1" or "0", not with
     * a number.
     */
    public String getSfsy() {
        return sfsy;
    }

    public String getSjdm() {
        return sjdm;
    }

    public String getWid() {
        return wid;
    }

    public String getZdbm() {
        return zdbm;
    }

    public String getZdcc() {
        return zdcc;
    }

    public String getZdlb() {
        return zdlb;
    }

    public String getZdmc() {
        return zdmc;
    }

    public String getZs() {
        return zs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSfsy(String sfsy) {
        this.sfsy = sfsy;
    }

    public void setSjdm(String sjdm) {
        this.sjdm = sjdm;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setZdbm(String zdbm) {
        this.zdbm = zdbm;
    }

    public void setZdcc(String zdcc) {
        this.zdcc = zdcc;
    }

    public void setZdlb(String zdlb) {
        this.zdlb = zdlb;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }
}
