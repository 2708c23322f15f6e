/*
 * Carries one positive result of a check for a cow that is not in calf, as mutable fields with
 * plain accessors and no other logic. Values pass through the setters unchecked.
 */
package com.solvelin.newhope.ui.bean;

/**
 * 空怀检查阳性
 *
 */
public class tCowCheckModel {
	
 private String pubBarId;			 //记录ID	
 private String fdCattleId;		//牛只ID	
 private String cowNum;         //牛只耳号
 private String checkPerson;	  //检查人
 private String comm;			  //备注
 /**
  * Held as a String, so whatever date format the caller supplies is kept as is.
  */
 private String checkDate;	  //检查时间
 private String operater;	      //操作人员

public String getCheckDate() 
{
	return checkDate;
}

public String getCheckPerson() 
{
	return checkPerson;
}

public String getComm() 
{
	return comm;
}

public String getCowNum()
{
	return cowNum;
}

public String getFdCattleId() 
{
	return fdCattleId;
}

public String getPubBarId()
{
	return pubBarId;
}

public void setCheckDate(String checkDate) 
{
	this.checkDate = checkDate;
}

public void setCheckPerson(String checkPerson)
{
	this.checkPerson = checkPerson;
}

public void setComm(String comm)
{
	this.comm = comm;
}

public void setCowNum(String cowNum) 
{
	this.cowNum = cowNum;
}

public void setFdCattleId(String fdCattleId) 
{
	this.fdCattleId = fdCattleId;
}

/**
 * The setter stores the value directly, with no check on what is passed in.
 */
public void setOperater(String operater) 
{
	this.operater = operater;
}

public void setPubBarId(String pubBarId)
{
	this.pubBarId = pubBarId;
}

 
}
