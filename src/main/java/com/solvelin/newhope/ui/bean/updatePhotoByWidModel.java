/*
 * Carries a record ID together with three photo strings for the left, middle and right views,
 * stored through plain getters and setters with no checks.
 */
package com.solvelin.newhope.ui.bean;

//用于传递回去实体
public class updatePhotoByWidModel {

	/**
	 * Links the three photos to their record, and is stored as given, null included.
	 */
	private String wid;
	private String photoLeft;
	private String photoMid;
	private String photoRight;
	
	public String getPhotoLeft() {
		return photoLeft;
	}
	public String getPhotoMid() {
		return photoMid;
	}
	public String getPhotoRight() {
		return photoRight;
	}
	public String getWid() {
		return wid;
	}
	public void setPhotoLeft(String photoLeft) {
		this.photoLeft = photoLeft;
	}
	public void setPhotoMid(String photoMid) {
		this.photoMid = photoMid;
	}
	public void setPhotoRight(String photoRight) {
		this.photoRight = photoRight;
	}
	public void setWid(String wid) {
		this.wid = wid;
	}
	
	
	
}
