/*
 * Plain data holder for eight String properties, each with a getter and setter that read and write
 * the field directly; every field is null until it is set.
 */
package com.solvelin.newhope.ui.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel as a single object in an Intent or Bundle
 * extra.
 */
public class AddDuNiuInfo implements Serializable {
    private String dneh;
    private String sfrq;
    private String jkzt;/*健康状态*/
    private String csz;
    private String ns;
    private String sex;
    private String ms;
    /**
     * All values, including sex, are kept as raw text; nothing here parses or checks them.
     */
    private String glh;
    public String getDneh() {
        return dneh;
    }

    public String getSfrq() {
        return sfrq;
    }

    public String getJkzt() {
        return jkzt;
    }

    public String getCsz() {
        return csz;
    }

    public String getNs() {
        return ns;
    }

    public String getSex() {
        return sex;
    }

    public String getMs() {
        return ms;
    }

    public String getGlh() {
        return glh;
    }

    public void setDneh(String dneh) {
        this.dneh = dneh;
    }

    public void setSfrq(String sfrq) {
        this.sfrq = sfrq;
    }

    public void setJkzt(String jkzt) {
        this.jkzt = jkzt;
    }

    public void setCsz(String csz) {
        this.csz = csz;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setGlh(String glh) {
        this.glh = glh;
    }
}
