/*
 * Mutable pair of String properties cflc and lcid with plain accessors; both start as null and are
 * never validated.
 */
package com.solvelin.newhope.ui.bean;

public class CflcBean {
    private String cflc;
    private String lcid;

    public String getCflc() {
        return cflc;
    }

    public String getLcid() {
        return lcid;
    }

    public void setCflc(String cflc) {
        this.cflc = cflc;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }



}
