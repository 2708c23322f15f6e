/*
 * Holds sixteen int counters with plain accessors and no logic between them. Because each is a
 * primitive int, a counter that was never set reads 0, the same as a real zero, and there is no
 * null to signal absence. Setters accept any int, negatives included, without range checks.
 */
package com.solvelin.newhope.ui.bean;

public class GdModel {

    /**
     * Each counter is independent. Setting one leaves the rest unchanged, and no method totals or
     * cross-checks them, so any sum must be computed by the caller.
     */
    private int szcd;
    private int gn;
    private int dn;
    private int dfq;
    private int xczq;
    private int zlcq;
    private int chhl;
    private int chjc;
    private int cj;
    private int fj;
    private int qj;
    private int zwc;
    private int tqsl;
    private int xt;
    private int jbjf;
    private int zq;

    public int getSzcd() {
        return szcd;
    }

    public void setSzcd(int szcd) {
        this.szcd = szcd;
    }

    public int getGn() {
        return gn;
    }

    public void setGn(int gn) {
        this.gn = gn;
    }

    public int getDn() {
        return dn;
    }

    public void setDn(int dn) {
        this.dn = dn;
    }

    public int getDfq() {
        return dfq;
    }

    public void setDfq(int dfq) {
        this.dfq = dfq;
    }

    public int getXczq() {
        return xczq;
    }

    public void setXczq(int xczq) {
        this.xczq = xczq;
    }

    public int getZlcq() {
        return zlcq;
    }

    public void setZlcq(int zlcq) {
        this.zlcq = zlcq;
    }

    public int getChhl() {
        return chhl;
    }

    public void setChhl(int chhl) {
        this.chhl = chhl;
    }

    public int getChjc() {
        return chjc;
    }

    public void setChjc(int chjc) {
        this.chjc = chjc;
    }

    public int getCj() {
        return cj;
    }

    public void setCj(int cj) {
        this.cj = cj;
    }

    public int getFj() {
        return fj;
    }

    public void setFj(int fj) {
        this.fj = fj;
    }

    public int getQj() {
        return qj;
    }

    public void setQj(int qj) {
        this.qj = qj;
    }

    public int getZwc() {
        return zwc;
    }

    public void setZwc(int zwc) {
        this.zwc = zwc;
    }

    public int getTqsl() {
        return tqsl;
    }

    public void setTqsl(int tqsl) {
        this.tqsl = tqsl;
    }

    public int getXt() {
        return xt;
    }

    public void setXt(int xt) {
        this.xt = xt;
    }

    public int getJbjf() {
        return jbjf;
    }

    public void setJbjf(int jbjf) {
        this.jbjf = jbjf;
    }

    public int getZq() {
        return zq;
    }

    public void setZq(int zq) {
        this.zq = zq;
    }
}
