/*
 * Maps one employee row of the xUtils table TMobilePubEmployees onto a Serializable object, with
 * each field bound by @Column to a column of the same name. Every field except id has a getter and
 * setter that only read or assign it; id is marked as the table's id column. Because the class
 * implements Serializable, an instance can also be written through Java serialization, which
 * covers all its non-transient fields.
 */
package com.solvelin.newhope.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * The table name matches the class name; changing it points every read and write at a different
 * table.
 */
@Table(name = "TMobilePubEmployees")
public class TMobilePubEmployees implements Serializable {
    /**
     * The name attribute, not the field name, decides the column, so a field can be renamed while
     * name stays fixed; changing name binds the field to another column.
     */
    @Column(name = "addr")
    private String addr;
    @Column(name = "comm")
    private String comm;
    @Column(name = "duty")
    private String duty;
    @Column(name = "email")
    private String email;
    @Column(name = "empno")
    private String empno;/*操作员工号*/
    @Column(name = "ename")
    private String ename;/*操作员姓名*/
    /**
     * java.util.Date is mutable and getEnterDate returns the stored object itself, so changing the
     * returned Date also changes this record.
     */
    @Column(name = "enterDate")
    private Date enterDate;
    @Column(name = "fax")
    private String fax;
    @Column(name = "fdCattleId")
    private String fdCattleId;
    /**
     * isId = true marks this column as the table's id for xUtils; the class declares no getter or
     * setter for it.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "identityCardId")
    private String identityCardId;
    /**
     * Boxed Byte, so null is possible and values are limited to -128..127; unboxing a null throws
     * NullPointerException.
     */
    @Column(name = "jobF")
    private Byte jobF;
    @Column(name = "mobile")
    private String mobile;
    @Column(name = "post")
    private String post;
    @Column(name = "qq")
    private String qq;
    /**
     * Same nullable Byte form as jobF; no allowed values are checked here.
     */
    @Column(name = "sex")
    private Byte sex;
    @Column(name = "wid")
    private String wid;

    public String getAddr() {
        return addr;
    }

    public String getComm() {
        return comm;
    }

    public String getDuty() {
        return duty;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpno() {
        return empno;
    }

    public String getEname() {
        return ename;
    }

    public Date getEnterDate() {
        return enterDate;
    }

    public String getFax() {
        return fax;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getIdentityCardId() {
        return identityCardId;
    }

    public Byte getJobF() {
        return jobF;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPost() {
        return post;
    }

    public String getQq() {
        return qq;
    }

    public Byte getSex() {
        return sex;
    }

    public String getWid() {
        return wid;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setEnterDate(Date enterDate) {
        this.enterDate = enterDate;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setIdentityCardId(String identityCardId) {
        this.identityCardId = identityCardId;
    }

    public void setJobF(Byte jobF) {
        this.jobF = jobF;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

}
