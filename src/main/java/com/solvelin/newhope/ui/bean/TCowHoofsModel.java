/*
 * Holds one hoof-trimming record for a cow as a mutable bean. Each of the four hooves has a value
 * string and a free-text string, bootbathF, matMode and lactation are boxed Integers, and ids,
 * dates and people are strings. Getters return fields unchanged and setters overwrite them, so
 * every field starts null, no hoof value is checked against its text box, and calls can come in
 * any order.
 */
package com.solvelin.newhope.ui.bean;

public class TCowHoofsModel {

    /**
     * bootbathF, matMode and lactation are boxed Integers, so an unset value is null and unboxing
     * it to int throws NullPointerException.
     */
    private Integer bootbathF;
    private String cowNum;
    private String fdCattleId;
    private String fdCowId;
    private String hoofMold;
    private Integer lactation;
    private String leftBackTextBox;
    /**
     * Pairs with leftBackTextBox. The accessors keep this spelling, so JavaBeans introspection
     * exposes the property as leftBrackHoof, not leftBackHoof.
     */
    private String leftBrackHoof;

    /**
     * Each hoof has two independent strings, the hoof value and its text box; setting one never
     * changes the other, so both must be filled when both are needed.
     */
    private String leftFrontHoof;
    private String leftFrontTextBox;
    /**
     * Its codes are not defined in this class; null means never set.
     */
    private Integer matMode;
    private String operater;
    private String operatoDate;
    /**
     * pedicureDate and operatoDate are free strings; nothing here orders them against each other
     * or checks their format.
     */
    private String pedicureDate;
    private String remark;
    private String rightBackHoof;
    private String rightBackTextBox;
    private String rightFrontHoof;
    private String rightFrontTextBox;
    private String veterinarian;
    private String wid;
    /**
     * 足浴盆F
     */
    public Integer getBootbathF() {
        return this.bootbathF;
    }

    /**
     * 牛号
     */
    public String getCowNum() {
        return this.cowNum;
    }

    /**
     * fdCattleId and fdCowId are separate ids held side by side; neither is derived from the
     * other, and each starts null.
     */
    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    /**
     * 蹄型
     */
    public String getHoofMold() {
        return this.hoofMold;
    }

    /**
     * 胎次
     */
    public Integer getLactation() {
        return this.lactation;
    }

    /**
     * 左后蹄文本框
     */
    public String getLeftBackTextBox() {
        return this.leftBackTextBox;
    }

    /**
     * 左后蹄
     */
    public String getLeftBrackHoof() {
        return this.leftBrackHoof;
    }

    /**
     * 左前蹄
     */
    public String getLeftFrontHoof() {
        return this.leftFrontHoof;
    }

    /**
     * 左前蹄文本框
     */
    public String getLeftFrontTextBox() {
        return this.leftFrontTextBox;
    }

    public Integer getMatMode() {
        return this.matMode;
    }

    /**
     * 录入人
     */
    public String getOperater() {
        return this.operater;
    }

    /**
     * 录入日期
     */
    public String getOperatoDate() {
        return this.operatoDate;
    }

    /**
     * 修蹄日期
     */
    public String getPedicureDate() {
        return this.pedicureDate;
    }

    /**
     * 备注
     */
    public String getRemark() {
        return this.remark;
    }

    /**
     * 右后蹄
     */
    public String getRightBackHoof() {
        return this.rightBackHoof;
    }

    /**
     * 右后蹄文本框
     */
    public String getRightBackTextBox() {
        return this.rightBackTextBox;
    }

    /**
     * 右前蹄
     */
    public String getRightFrontHoof() {
        return this.rightFrontHoof;
    }

    /**
     * 右前蹄文本框
     */
    public String getRightFrontTextBox() {
        return this.rightFrontTextBox;
    }

    /**
     * 修蹄人
     */
    public String getVeterinarian() {
        return this.veterinarian;
    }

    /**
     * GUID
     */
    public String getWid() {
        return this.wid;
    }

    /**
     * 足浴盆F
     */
    public void setBootbathF(Integer bootbathF) {
        this.bootbathF = bootbathF;
    }

    /**
     * 牛号
     */
    public void setCowNum(String cowNum) {
        this.cowNum = cowNum;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    /**
     * 蹄型
     */
    public void setHoofMold(String hoofMold) {
        this.hoofMold = hoofMold;
    }

    /**
     * 胎次
     */
    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    /**
     * 左后蹄文本框
     */
    public void setLeftBackTextBox(String leftBackTextBox) {
        this.leftBackTextBox = leftBackTextBox;
    }

    /**
     * 左后蹄
     */
    public void setLeftBrackHoof(String leftBrackHoof) {
        this.leftBrackHoof = leftBrackHoof;
    }

    /**
     * 左前蹄
     */
    public void setLeftFrontHoof(String leftFrontHoof) {
        this.leftFrontHoof = leftFrontHoof;
    }

    /**
     * 左前蹄文本框
     */
    public void setLeftFrontTextBox(String leftFrontTextBox) {
        this.leftFrontTextBox = leftFrontTextBox;
    }

    /**
     * Accepts null, which clears any earlier code and returns the field to its starting state.
     */
    public void setMatMode(Integer matMode) {
        this.matMode = matMode;
    }

    /**
     * 录入人
     */
    public void setOperater(String operater) {
        this.operater = operater;
    }

    /**
     * 录入日期
     */
    public void setOperatoDate(String operatoDate) {
        this.operatoDate = operatoDate;
    }

    /**
     * 修蹄日期
     */
    public void setPedicureDate(String pedicureDate) {
        this.pedicureDate = pedicureDate;
    }

    /**
     * 备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 右后蹄
     */
    public void setRightBackHoof(String rightBackHoof) {
        this.rightBackHoof = rightBackHoof;
    }

    /**
     * 右后蹄文本框
     */
    public void setRightBackTextBox(String rightBackTextBox) {
        this.rightBackTextBox = rightBackTextBox;
    }

    /**
     * 右前蹄
     */
    public void setRightFrontHoof(String rightFrontHoof) {
        this.rightFrontHoof = rightFrontHoof;
    }

    /**
     * 右前蹄文本框
     */
    public void setRightFrontTextBox(String rightFrontTextBox) {
        this.rightFrontTextBox = rightFrontTextBox;
    }

    /**
     * 修蹄人
     */
    public void setVeterinarian(String veterinarian) {
        this.veterinarian = veterinarian;
    }

    /**
     * GUID
     */
    public void setWid(String wid) {
        this.wid = wid;
    }
}
