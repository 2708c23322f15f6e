/*
 * Holds one vehicle record as eleven fields with plain getters and setters: Strings for card,
 * identifiers, dates and operation, and BigDecimal for contenet and vihicleType. Nothing is
 * computed, checked or linked between fields, so callers fill and read each value directly.
 */
package com.solvelin.newhope.ui.bean;

import java.math.BigDecimal;

public class TPubVehicleMdoel {
    private String cardno;/*刷卡卡号*/
    /**
     * As a BigDecimal it should be compared with compareTo rather than equals, since equals treats
     * 1.0 and 1.00 as different.
     */
    private BigDecimal contenet;
    private String fdCattleId;
    private String fdCowId;
    private String leaveDate;/*离场日期*/
    private String operate;/*操作*/
    private String operateDate;/*操作时间*/
    /**
     * vehicleId and vehicleNumber are independent Strings; setting one never fills the other.
     */
    private String vehicleId;
    private String vehicleNumber;
    /**
     * Held as a BigDecimal, so any numeric value, fractional or negative, is accepted here without
     * restriction.
     */
    private BigDecimal vihicleType;
    private String wid;

    public String getCardno() {
        return cardno;
    }

    public BigDecimal getContenet() {
        return contenet;
    }

    public String getFdCattleId() {
        return fdCattleId;
    }

    public String getFdCowId() {
        return fdCowId;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getOperate() {
        return operate;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public BigDecimal getVihicleType() {
        return vihicleType;
    }

    public String getWid() {
        return wid;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setContenet(BigDecimal contenet) {
        this.contenet = contenet;
    }

    public void setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
    }

    public void setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setVihicleType(BigDecimal vihicleType) {
        this.vihicleType = vihicleType;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
