/*
 * Describes one employee with a number, name, fdCattleId and wid, plus two int fields, jobF and
 * sex, each with plain accessors.
 */
package com.solvelin.newhope.ui.bean;

public class ZsEmployeesBean {
    private String empno;
    private String ename;
    private String fdCattleId;
    /**
     * jobF and sex are primitive ints, so an unset value reads 0. sex is an int here, while
     * TSysMobileUser and getBullCows keep sex as a String.
     */
    private int jobF;
    private int sex;
    private String wid;

    public String getEmpno() {
        return this.empno;
    }

    public String getEname() {
        return this.ename;
    }

    public String getFdCattleId() {
        return this.fdCattleId;
    }

    public int getJobF() {
        return this.jobF;
    }

    public int getSex() {
        return this.sex;
    }

    public String getWid() {
        return this.wid;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setJobF(int jobF) {
        this.jobF = jobF;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
