/*
 * Pairs a lactation value, held as a double, with a zcqk text value.
 */
package com.solvelin.newhope.ui.bean;

public class ZcqkBean {
    private double lactation;
    private String zcqk;

    /**
     * Returns a double, so a whole lactation such as 3 reads back as 3.0.
     */
    public double getLactation() {
        return this.lactation;
    }

    public String getZcqk() {
        return this.zcqk;
    }

    public void setLactation(double lactation) {
        this.lactation = lactation;
    }

    public void setZcqk(String zcqk) {
        this.zcqk = zcqk;
    }
}
