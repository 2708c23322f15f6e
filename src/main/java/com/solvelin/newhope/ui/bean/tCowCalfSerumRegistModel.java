/*
 * Holds one serum test registration for a cow as plain mutable fields, with a getter and a setter
 * for each field and no other logic. Setters store values as given, with no checks, and getters
 * hand them back unchanged.
 */
package com.solvelin.newhope.ui.bean;

/**
 * 检测血清登记
 *
 */
public class tCowCalfSerumRegistModel {
	
 private String wid;			 //记录ID	
 private String fdCattleId;		//牛只ID	
 private String fdCowId;         //牛只耳号
 private String birthDate;       //出生日期
 /**
  * A double defaults to 0.0, so a record whose result was never set reads the same as one measured
  * at zero.
  */
 private double measureResult;	  //测量结果
 private String measureDate;	  //测量时间
 private String measureMan;       //测量人员
 /**
  * Defaults to 0 until set, and the setter accepts any int, so the range of allowed values is up
  * to the code that fills this in.
  */
 private int qualified;          //是否合格
 private String comm;			  //备注
 private String operater;	      //操作人员
 private String operateDate;      //操作时间
 
/**
 * Dates and times in this class are plain Strings, so no format or parsing is applied here.
 */
public String getBirthDate() 
	{
		return birthDate;
	}
	public String getComm()
	{
		return comm;
	}
	public String getFdCattleId() 
	{
		return fdCattleId;
	}
	public String getFdCowId() 
	{
		return fdCowId;
	}
	public String getMeasureDate() 
	{
		return measureDate;
	}
	public String getMeasureMan() 
	{
		return measureMan;
	}
	public double getMeasureResult()
	{
		return measureResult;
	}
	public String getOperateDate() 
	{
		return operateDate;
	}
	public String getOperater() 
	{
		return operater;
	}
	public int getQualified()
	{
		return qualified;
	}
	public String getWid() 
	{
		return wid;
	}
	public void setBirthDate(String birthDate) 
	{
		this.birthDate = birthDate;
	}
	public void setComm(String comm) 
	{
		this.comm = comm;
	}
	public void setFdCattleId(String fdCattleId)
	{
		this.fdCattleId = fdCattleId;
	}
	public void setFdCowId(String fdCowId) 
	{
		this.fdCowId = fdCowId;
	}
	public void setMeasureDate(String measureDate)
	{
		this.measureDate = measureDate;
	}
	public void setMeasureMan(String measureMan)
	{
		this.measureMan = measureMan;
	}
	public void setMeasureResult(double measureResult)
	{
		this.measureResult = measureResult;
	}
	public void setOperateDate(String operateDate)
	{
		this.operateDate = operateDate;
	}
	public void setOperater(String operater)
	{
		this.operater = operater;
	}
	public void setQualified(int qualified)
	{
		this.qualified = qualified;
	}
	public void setWid(String wid) 
	{
		this.wid = wid;
	}

 
}
