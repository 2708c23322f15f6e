/*
 * Pairs a cow tag with a barn name. Both constructors set the tag, but only the two-argument one
 * sets the barn name.
 */
package com.solvelin.newhope.ui.bean;

public class TestBean {
    //牛标签
    private String tagId;
    //栋舍名称
    private String barName;

    /**
     * Leaves barName null until setBarName is called.
     */
    public TestBean(String tagId) {
        this.tagId = tagId;
    }

    public String getBarName() {
        return barName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public TestBean(String tagId, String barName) {
        this.tagId = tagId;
        this.barName = barName;
    }
}
