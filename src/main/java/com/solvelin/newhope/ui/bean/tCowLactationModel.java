/*
 * Holds one calving registration for a cow, including the milk amount and who fed and handled the
 * animal. It is a plain mutable bean: setters store values unchecked and getters return them
 * unchanged.
 */
package com.solvelin.newhope.ui.bean;

/**
 * 产犊登记
 *
 */
public class tCowLactationModel {
	
 private String wid;			 //记录ID	
 private String fdCattleId;		//牛只ID	
 private String fdCowId;         //牛只耳号
 private String barGroup;        //牛只圈舍ID
 private String cowNum;          //牛只圈舍
 private String lactationDate;   //接产日期
 /**
  * A primitive double, so it reads 0.0 until set and cannot tell a missing amount from zero.
  */
 private double milk;			 //奶量
 private String cowFeeder;	     //饲养员
 private String operator;	     //操作人员
 /**
  * Like the delivery date, this time is kept as a String, so its format is whatever the caller
  * supplies.
  */
 private String operationTime;   //操作时间
public String getBarGroup() 
{
	return barGroup;
}
public String getCowFeeder() 
{
	return cowFeeder;
}
public String getCowNum() 
{
	return cowNum;
}
public String getFdCattleId() 
{
	return fdCattleId;
}
public String getFdCowId() 
{
	return fdCowId;
}
public String getLactationDate() 
{
	return lactationDate;
}
public double getMilk()
{
	return milk;
}
public String getOperationTime() 
{
	return operationTime;
}
public String getOperator()
{
	return operator;
}
public String getWid() 
{
	return wid;
}
public void setBarGroup(String barGroup)
{
	this.barGroup = barGroup;
}
public void setCowFeeder(String cowFeeder) 
{
	this.cowFeeder = cowFeeder;
}
public void setCowNum(String cowNum)
{
	this.cowNum = cowNum;
}
public void setFdCattleId(String fdCattleId) 
{
	this.fdCattleId = fdCattleId;
}
public void setFdCowId(String fdCowId)
{
	this.fdCowId = fdCowId;
}
public void setLactationDate(String lactationDate)
{
	this.lactationDate = lactationDate;
}
/**
 * Any double is accepted, including negative values, since no range is checked here.
 */
public void setMilk(double milk)
{
	this.milk = milk;
}
public void setOperationTime(String operationTime)
{
	this.operationTime = operationTime;
}
public void setOperator(String operator)
{
	this.operator = operator;
}
public void setWid(String wid) 
{
	this.wid = wid;
}
 
}
