/*
 * Holds one pending pen-transfer record for a cow, including the pen it is about to move into and
 * a local state string. It is a plain mutable bean whose setters store values unchecked and whose
 * getters return them unchanged.
 */
package com.solvelin.newhope.ui.bean;

/**
 * 转栏暂存表
 *
 */
public class tCowMoveBarModel {
	
 private String 	wid;		// 记录ID	
 private String 	fdCattleId;		// 牛只ID	
 private String 	fdCowId;		// 牛只耳号
 private String 	trunUpMan;		// 填报人
 /**
  * Stored and returned like the other fields, with no link in this class to barGroup or turnDate.
  */
 private String 	turnHut;
 private String 	turnDate;		// 转入日期
 /**
  * An Integer, so it stays null until set, and a caller that unboxes it to int before setting it
  * will get a NullPointerException.
  */
 private Integer 	turnCause;		// 转入原因
 private String 	comm;		// 备注
 private String 	operater;		// 操作人员
 private String 	operateDate;		// 操作时间
 private String 	barGroup;   //将要转入的圈舍
 /**
  * Kept as free text, so this class places no limits on which state values appear.
  */
 private String   phoneState; //手机本地状态

	public String getBarGroup() {
		return barGroup;
	}
	public String getComm() {
		return comm;
	}
	public String getFdCattleId() {
		return fdCattleId;
	}
	public String getFdCowId() {
		return fdCowId;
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
	public String getTrunUpMan() {
		return trunUpMan;
	}
	public Integer getTurnCause() {
		return turnCause;
	}
	public String getTurnDate() {
		return turnDate;
	}
	public String getTurnHut() {
		return turnHut;
	}
	public String getWid() {
		return wid;
	}
	public void setBarGroup(String barGroup) {
		this.barGroup = barGroup;
	}
	public void setComm(String comm) {
		this.comm = comm;
	}
	public void setFdCattleId(String fdCattleId) {
		this.fdCattleId = fdCattleId;
	}
	public void setFdCowId(String fdCowId) {
		this.fdCowId = fdCowId;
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
	public void setTrunUpMan(String trunUpMan) {
		this.trunUpMan = trunUpMan;
	}
	/**
	 * Null is accepted and stored, leaving the cause unset.
	 */
	public void setTurnCause(Integer turnCause) {
		this.turnCause = turnCause;
	}
	public void setTurnDate(String turnDate) {
		this.turnDate = turnDate;
	}
	public void setTurnHut(String turnHut) {
		this.turnHut = turnHut;
	}
	public void setWid(String wid) {
		this.wid = wid;
	}
 
}
