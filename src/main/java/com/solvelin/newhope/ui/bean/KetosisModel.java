/*
 * Holds one ketosis measurement record for a cow as plain getter and setter pairs with no logic,
 * so every field starts null and each getter returns exactly what its setter last stored.
 */
package com.solvelin.newhope.ui.bean;

/**
 * @ClassName: KetosisModel
 * @Description: 酮体测量
 */
public class KetosisModel {
    private String cowNum;//牛只编号
    private String wid;//业务主键id
    private String fdCattleId;//更新控件id
    private String fdCowId;//关联原始牛id
    /**
     * Boxed Integer, so an unset lactation stays null rather than reading as zero; a caller that
     * unboxes it into an int must check for null first.
     */
    private Integer lactation;//胎次
    /**
     * Dates here are plain strings, and nothing parses them or checks their format.
     */
    private String operateDate;//操作时间
    private String operater;//操作人
    private String remark;//备注
    private String measureMan;//测定人员
    private String measureDate;//测定日期
    /**
     * Only the codes 0 to 3 have a display form; for example, a stored 2 is shown as "++". Nothing
     * here rejects other values or null, so whatever renders the result has to handle them.
     */
    private Integer measureResult;//测定结果（0，显示“-”；1，显示“+”；2，显示“++”；3，显示“+++”；）

    public String getCowNum() {
        return cowNum;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public Integer getLactation() {
        return lactation;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public String getMeasureMan() {
        return measureMan;
    }

    public Integer getMeasureResult() {
        return measureResult;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getOperater() {
        return operater;
    }

    public String getRemark() {
        return remark;
    }

    public String getWid() {
        return wid;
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

    public void setLactation(Integer lactation) {
        this.lactation = lactation;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public void setMeasureMan(String measureMan) {
        this.measureMan = measureMan;
    }

    public void setMeasureResult(Integer measureResult) {
        this.measureResult = measureResult;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
