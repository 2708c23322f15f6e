/*
 * Carries one abortion record for syncing. It holds the event itself (date, cause, finder, notes
 * and up to three photo strings) along with the cow's lactation, breeding date and latest herd,
 * breed and lactation status codes. It is a plain holder: every getter returns the field as last
 * set, with no checks or conversions.
 */
package com.solvelin.newhope.ui.bean;

/**
 * @ClassName: TCowAbortionModel
 * @Description: 流产pda到手机同步
 */

public class TCowAbortionModel {

    private String lastAbortionDate;//上次流产日期
    /**
     * photoThree is declared apart from photoOne and photoTwo but behaves the same way; no method
     * checks which of the three are set or in what order.
     */
    private String photoThree;//照片
    private String wid;        //数据业务id
    private String cowNum;     //牛只编号
    private String fdCowId;    //关联牛只id
    private String fdCattleId; //小程序编号
    /**
     * The cause is an integer code, and this class has no mapping from code to text.
     */
    private Integer abortionCause; //流产原因
    private String abortionDate; //流产时间
    private String operateDate; //操作时间
    private String operater;   //操作人
    private String comm;         //描述
    private Integer lactation; //产次
    /**
     * A String, not a boolean; no check limits what value it holds.
     */
    private String isLactation;//妊娠阶段 后面摸牛只id后需要返回
    /**
     * The three last* status fields are boxed Integers, so each stays null until set and must be
     * checked before unboxing.
     */
    private Integer lastHerdStatus;//最新牛群状态
    private Integer lastBreedStatus;//最新繁殖状态
    private Integer lastLactationStatus;///最新泌乳状态
    private String finder;//发现人

    private String photoOne;//照片
    private String photoTwo;//照片
    /**
     * A free-form string; nothing here limits its values.
     */
    private String phoneState;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write
     * herdState directly without the accessors; as a String it is kept separate from the Integer
     * lastHerdStatus.
     */
    String herdState;
    /**
     * The breeding date is a String like the other dates, so comparing it with abortionDate needs
     * parsing first.
     */
    private String breedingDate;//配种时间

    public Integer getAbortionCause() {
        return abortionCause;
    }

    public String getAbortionDate() {
        return abortionDate;
    }

    public String getBreedingDate() {
        return breedingDate;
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

    public String getFinder() {
        return finder;
    }

    public String getHerdState() {
        return herdState;
    }

    public String getIsLactation() {
        return isLactation;
    }

    public Integer getLactation() {
        return lactation;
    }

    public String getLastAbortionDate() {
        return lastAbortionDate;
    }

    public Integer getLastBreedStatus() {
        return lastBreedStatus;
    }

    public Integer getLastHerdStatus() {
        return lastHerdStatus;
    }

    public Integer getLastLactationStatus() {
        return lastLactationStatus;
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

    public String getPhotoOne() {
        return photoOne;
    }

    public String getPhotoThree() {
        return photoThree;
    }

    public String getPhotoTwo() {
        return photoTwo;
    }

    public String getWid() {
        return wid;
    }

    public void setAbortionCause(Integer abortionCause) {
        this.abortionCause = abortionCause;
    }

    public void setAbortionDate(String abortionDate) {
        this.abortionDate = abortionDate;
    }

    public void setBreedingDate(String breedingDate) {
        this.breedingDate = breedingDate;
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

    public void setFinder(String finder) {
        this.finder = finder;
    }

    public void setHerdState(String herdState) {
        this.herdState = herdState;
    }

    public void setIsLactation(String isLactation) {
        this.isLactation = isLactation;
    }

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setLastAbortionDate(String lastAbortionDate) {
        this.lastAbortionDate = lastAbortionDate;
    }

    public void setLastBreedStatus(Integer lastBreedStatus) {
        this.lastBreedStatus = lastBreedStatus;
    }

    public void setLastHerdStatus(Integer lastHerdStatus) {
        this.lastHerdStatus = lastHerdStatus;
    }

    public void setLastLactationStatus(Integer lastLactationStatus) {
        this.lastLactationStatus = lastLactationStatus;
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

    public void setPhotoOne(String photoOne) {
        this.photoOne = photoOne;
    }

    public void setPhotoThree(String photoThree) {
        this.photoThree = photoThree;
    }

    public void setPhotoTwo(String photoTwo) {
        this.photoTwo = photoTwo;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
