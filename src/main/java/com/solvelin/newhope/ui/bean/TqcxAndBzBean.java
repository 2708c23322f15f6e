/*
 * Holds a plan name and a step name for one lactation value, all with plain accessors.
 */
package com.solvelin.newhope.ui.bean;

public class TqcxAndBzBean {
    /**
     * A double here, while TqzxBean.ListData keeps lactation as an int. A whole number such as 2
     * reads back as 2.0, so converting it for display or comparison is up to callers.
     */
    private double lactation;
    private String planName;
    private String stepName;

    public double getLactation() {
        return this.lactation;
    }

    public String getPlanName() {
        return this.planName;
    }

    public String getStepName() {
        return this.stepName;
    }

    public void setLactation(double lactation) {
        this.lactation = lactation;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }
}
