/*
 * Holds one mobile user's profile and login record, mapped by xUtils annotations onto the local
 * table TSysMobileUser with one column per field. Besides identity and personal details it keeps
 * role, tenant and login bookkeeping. There is no logic, so the ORM or callers fill every value
 * through the setters. Login time appears twice, once as the Date lastlogintime and once as the
 * String loginTime, and nothing here keeps the two in step.
 */
package com.solvelin.newhope.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * Here the table name matches the class name. Changing this value points the ORM at another table,
 * and rows saved under the old name are no longer read.
 */
@Table(name = "TSysMobileUser")
public class TSysMobileUser implements Serializable {
    /**
     * The int id marked isId is the only key column xUtils uses to match rows. The String userid
     * further down is an ordinary column, so looking a user up by it needs an explicit condition
     * on that column.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "userloginid")
    private String userloginid;//用户名

    @Column(name = "username")
    private String username;//真实姓名

    /**
     * Held as a Date, unlike loginTime below, which is text. Setting one leaves the other
     * unchanged, so a caller that updates the login must set whichever field its readers use.
     */
    @Column(name = "lastlogintime")
    private Date lastlogintime;//用户最后一次登陆系统的时间

    /**
     * A primitive long, so a user object that was never filled reads 0 here, not null. Each
     * setLogintimes call replaces the value outright; nothing in this class adds one per login.
     */
    @Column(name = "logintimes")
    private long logintimes;//用户登录的次数

    @Column(name = "userpwd")
    private String userpwd;//用户密码

    @Column(name = "xw")
    private String xw;//学位

    @Column(name = "xl")
    private String xl;//学历

    @Column(name = "mz")
    private String mz;//民族

    @Column(name = "sex")
    private String sex;//性别

    @Column(name = "yhlb")
    private String yhlb;

    @Column(name = "qycode")
    private String qycode;

    @Column(name = "tx")
    private String tx;//用户头像

    @Column(name = "dp")
    private String dp;

    @Column(name = "useryzm")
    private String useryzm;

    @Column(name = "userdepart")
    private String userdepart;//用户部门

    @Column(name = "userlbname")
    private String userlbname;

    /**
     * roleType, roleList and roles are three independent String columns. Nothing here derives one
     * from another, so whatever fills them must keep them consistent.
     */
    @Column(name = "roleType")
    private String roleType;

    @Column(name = "roleList")
    private String roleList;
    /**
     * A plain text column, separate from the numeric key id above; two rows may carry the same
     * userid as far as this class is concerned.
     */
    @Column(name = "userid")
    private String userid;

    @Column(name = "roles")
    private String roles;//角色

    @Column(name = "loginTime")
    private String loginTime;//最后一次登陆时间


    @Column(name = "msg")
    private String msg;

    @Column(name = "userLevel")
    private String userLevel;

    @Column(name = "usertype")
    private String usertype;//用户类型

    /**
     * The tenant id and tenant name are set separately, so changing one does not update the other.
     */
    @Column(name = "tenantId")
    private String tenantId;

    @Column(name = "tenantName")
    private String tenantName;

    @Column(name = "lastloginip")
    private String lastloginip;

    @Column(name = "state")
    private String state;

    /**
     * The same field name fdCattleId also appears on TVetNippleScoreModel, TVetTreadsScoreModel
     * and ZsEmployeesBean, where it is likewise kept as a String.
     */
    @Column(name = "fdCattleId")
    private String fdCattleId;

    public String getDp() {
        return dp;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public Date getLastlogintime() {
        return lastlogintime;
    }

    public String getLoginTime() {
        return loginTime;
    }

    /**
     * Returns the primitive count directly; a row whose column was never written comes back as 0.
     */
    public long getLogintimes() {
        return logintimes;
    }

    public String getMsg() {
        return msg;
    }

    public String getMz() {
        return mz;
    }

    public String getQycode() {
        return qycode;
    }

    public String getRoleList() {
        return roleList;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getRoles() {
        return roles;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTx() {
        return tx;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserdepart() {
        return userdepart;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserlbname() {
        return userlbname;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUseryzm() {
        return useryzm;
    }

    public String getXl() {
        return xl;
    }

    public String getXw() {
        return xw;
    }

    public String getYhlb() {
        return yhlb;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public void setLastlogintime(Date lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLogintimes(long logintimes) {
        this.logintimes = logintimes;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public void setQycode(String qycode) {
        this.qycode = qycode;
    }

    public void setRoleList(String roleList) {
        this.roleList = roleList;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserdepart(String userdepart) {
        this.userdepart = userdepart;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserlbname(String userlbname) {
        this.userlbname = userlbname;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUseryzm(String useryzm) {
        this.useryzm = useryzm;
    }

    public void setXl(String xl) {
        this.xl = xl;
    }

    public void setXw(String xw) {
        this.xw = xw;
    }

    public void setYhlb(String yhlb) {
        this.yhlb = yhlb;
    }
}
