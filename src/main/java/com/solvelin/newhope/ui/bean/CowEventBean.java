/*
 * Holds an int lactation, which defaults to 0 when unset, and a list of TCowEventModel entries
 * that stays null until setEvenData is called.
 */
package com.solvelin.newhope.ui.bean;

import java.util.List;

public class CowEventBean {
    private int lactation;

    public int getLactation() {
        return lactation;
    }

    public void setLactation(int lactation) {
        this.lactation = lactation;
    }

    public List<TCowEventModel> getEvenData() {
        return evenData;
    }

    public void setEvenData(List<TCowEventModel> evenData) {
        this.evenData = evenData;
    }

    private List<TCowEventModel> evenData;
}
