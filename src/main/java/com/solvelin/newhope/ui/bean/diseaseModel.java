/*
 * Pairs an illness id with a disease info text; both are Strings with plain accessors and no
 * checks.
 */
package com.solvelin.newhope.ui.bean;

public class diseaseModel {
    private String diseaseinfo;
    private String illnessId;

    public String getDiseaseinfo() {
        return this.diseaseinfo;
    }

    public String getIllnessId() {
        return this.illnessId;
    }

    public void setDiseaseinfo(String diseaseinfo) {
        this.diseaseinfo = diseaseinfo;
    }

    public void setIllnessId(String illnessId) {
        this.illnessId = illnessId;
    }
}
