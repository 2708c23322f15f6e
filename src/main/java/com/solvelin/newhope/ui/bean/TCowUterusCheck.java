/*
 * Records one uterus check for a cow as fourteen private fields, each paired with a getter and
 * setter that only read or assign it. Identity, date and result fields are Strings, while
 * lactation, ruanchao and uterusStatus are boxed Integers that remain null until set. No field
 * depends on another, so the order in which setters are called has no effect.
 */
package com.solvelin.newhope.ui.bean;

public class TCowUterusCheck {
    private String breedingMan;
    /**
     * Kept as a String, so the date format is whatever the caller supplies; nothing parses or
     * compares it here.
     */
    private String checkDate;
    private String checkResult;
    private String comm;
    private String cowNum;
    private String fdCattleId;
    private String fdCowId;
    private String jb;
    /**
     * Boxed, so null marks an unset value and must be checked before unboxing to int.
     */
    private Integer lactation;
    private String operateDate;
    private String operater;
    /**
     * Boxed Integer: null when unset, and unboxing it to int in that state throws
     * NullPointerException.
     */
    private Integer ruanchao;
    /**
     * Any Integer is accepted; no set of valid status codes is enforced here.
     */
    private Integer uterusStatus;
    private String wid;

    public String getBreedingMan() {
        return breedingMan;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getComm() {
        return comm;
    }

    public String getCowNum() {
        return cowNum;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public String getJb() {
        return jb;
    }

    public Integer getLactation() {
        return lactation;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getOperater() {
        return operater;
    }

    public Integer getRuanchao() {
        return ruanchao;
    }

    public Integer getUterusStatus() {
        return uterusStatus;
    }

    public String getWid() {
        return wid;
    }

    public void setBreedingMan(String breedingMan) {
        this.breedingMan = breedingMan;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setRuanchao(Integer ruanchao) {
        this.ruanchao = ruanchao;
    }

    /**
     * Assigns without range checks, so callers must ensure the value is one the rest of the
     * program recognises.
     */
    public void setUterusStatus(Integer uterusStatus) {
        this.uterusStatus = uterusStatus;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
