/*
 * Holds one cow mating record as plain mutable state: thirty private fields, each read and written
 * only through its own getter and setter, with no constructor logic, validation or conversion.
 * Nothing ties fields together, so callers that fill it must keep related values consistent
 * themselves, such as breedingDate, breedingDateTimes and breedingDatestr. Counts and dates travel
 * as raw Strings, while bullCounts, lactation, the last* statuses and several others are boxed
 * Integers that stay null until set.
 */
package com.solvelin.newhope.ui.bean;

public class TCowMating {
    /**
     * Kept as a String, so a count such as "2" is never checked or parsed here; any arithmetic
     * needs the caller to convert it first, unlike the Integer bullCounts.
     */
    private String afertBreedingCounts;/*配种次数*/
    private String breedingDate;/*本次配种时间*/
    /**
     * Shares the comment of breedingDate but is a separate field; setting one leaves the other
     * unchanged.
     */
    private String breedingDateTimes;/*本次配种时间*/
    /**
     * Independent of breedingDate: no code here derives one from the other, so both must be set if
     * both are read.
     */
    private String breedingDatestr;
    private String breedingMan;
    private Integer bullCounts;/*配公牛数*/
    private String bullid;/*公牛系谱号*/
    private String comm;
    /**
     * Boxed Integer that is null until its setter runs; unboxing it into an int while still null
     * throws NullPointerException.
     */
    private Integer controlF;
    private String countryId;
    private String cowNum;/*耳标*/
    private String curretnBreedingCounts;
    private String fdCattleId;
    private String fdCowId;
    private String finder;
    /**
     * Like controlF, null here means never set, which differs from an explicit 0.
     */
    private Integer hybridizationF;
    private Integer lactation;
    /**
     * The three last* status fields are independent nullable Integers, and no range of allowed
     * codes is enforced for them here.
     */
    private Integer lastBreedStatus;
    private Integer lastHerdsStatus;
    private String lastHybiDate;
    private Integer lastLactStatus;
    /**
     * Any Integer, including a negative one, is accepted by setNoMateReason unchanged.
     */
    private Integer noMateReason;
    private String oestrusSymptom;
    private Integer oestrusType;
    private String oestrusdate;/*发情时间*/
    /**
     * Changed only through setOestrusdatestr; it does not follow changes to oestrusdate.
     */
    private String oestrusdatestr;
    private String operateDate;
    private String operater;
    private String phoneState;
    private String wid;

    /**
     * Accessor names copy the field spelling letter for letter, so under JavaBean naming the
     * property is afertBreedingCounts; renaming the field without its accessors, or the reverse,
     * changes what reflection-based code sees.
     */
    public String getAfertBreedingCounts() {
        return afertBreedingCounts;
    }

    public String getBreedingDate() {
        return breedingDate;
    }

    public String getBreedingDateTimes() {
        return breedingDateTimes;
    }

    public String getBreedingDatestr() {
        return breedingDatestr;
    }

    public String getBreedingMan() {
        return breedingMan;
    }

    public Integer getBullCounts() {
        return bullCounts;
    }

    public String getBullid() {
        return bullid;
    }

    public String getComm() {
        return comm;
    }

    public Integer getControlF() {
        return controlF;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCowNum() {
        return cowNum;
    }

    /**
     * Returns the String as stored, or null if setCurretnBreedingCounts was never called.
     */
    public String getCurretnBreedingCounts() {
        return curretnBreedingCounts;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public String getFinder() {
        return finder;
    }

    public Integer getHybridizationF() {
        return hybridizationF;
    }

    public Integer getLactation() {
        return lactation;
    }

    public Integer getLastBreedStatus() {
        return lastBreedStatus;
    }

    public Integer getLastHerdsStatus() {
        return lastHerdsStatus;
    }

    public String getLastHybiDate() {
        return lastHybiDate;
    }

    public Integer getLastLactStatus() {
        return lastLactStatus;
    }

    public Integer getNoMateReason() {
        return noMateReason;
    }

    public String getOestrusSymptom() {
        return oestrusSymptom;
    }

    public Integer getOestrusType() {
        return oestrusType;
    }

    public String getOestrusdate() {
        return oestrusdate;
    }

    public String getOestrusdatestr() {
        return oestrusdatestr;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getOperater() {
        return operater;
    }

    public String getPhoneState() {
        return phoneState;
    }

    public String getWid() {
        return wid;
    }

    /**
     * Stores the argument as given, null and empty strings included; every setter in this class
     * behaves the same way.
     */
    public void setAfertBreedingCounts(String afertBreedingCounts) {
        this.afertBreedingCounts = afertBreedingCounts;
    }

    public void setBreedingDate(String breedingDate) {
        this.breedingDate = breedingDate;
    }

    public void setBreedingDateTimes(String breedingDateTimes) {
        this.breedingDateTimes = breedingDateTimes;
    }

    public void setBreedingDatestr(String breedingDatestr) {
        this.breedingDatestr = breedingDatestr;
    }

    public void setBreedingMan(String breedingMan) {
        this.breedingMan = breedingMan;
    }

    public void setBullCounts(Integer bullCounts) {
        this.bullCounts = bullCounts;
    }

    public void setBullid(String bullid) {
        this.bullid = bullid;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setControlF(Integer controlF) {
        this.controlF = controlF;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setCurretnBreedingCounts(String curretnBreedingCounts) {
        this.curretnBreedingCounts = curretnBreedingCounts;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setFinder(String finder) {
        this.finder = finder;
    }

    public void setHybridizationF(Integer hybridizationF) {
        this.hybridizationF = hybridizationF;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setLastBreedStatus(Integer lastBreedStatus) {
        this.lastBreedStatus = lastBreedStatus;
    }

    public void setLastHerdsStatus(Integer lastHerdsStatus) {
        this.lastHerdsStatus = lastHerdsStatus;
    }

    public void setLastHybiDate(String lastHybiDate) {
        this.lastHybiDate = lastHybiDate;
    }

    public void setLastLactStatus(Integer lastLactStatus) {
        this.lastLactStatus = lastLactStatus;
    }

    public void setNoMateReason(Integer noMateReason) {
        this.noMateReason = noMateReason;
    }

    public void setOestrusSymptom(String oestrusSymptom) {
        this.oestrusSymptom = oestrusSymptom;
    }

    /**
     * Stores the value without checking it against any list of allowed types.
     */
    public void setOestrusType(Integer oestrusType) {
        this.oestrusType = oestrusType;
    }

    public void setOestrusdate(String oestrusdate) {
        this.oestrusdate = oestrusdate;
    }

    public void setOestrusdatestr(String oestrusdatestr) {
        this.oestrusdatestr = oestrusdatestr;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setPhoneState(String phoneState) {
        this.phoneState = phoneState;
    }

    /**
     * Each setter assigns only its own field, so the order of setter calls never affects the
     * result.
     */
    public void setWid(String wid) {
        this.wid = wid;
    }
}
