/*
 * Holds one disease reference entry as fifteen fields with plain getters and setters: text for
 * names, causes, treatment, prevention and symptoms, plus two BigDecimal values. The class has no
 * logic, so any search, matching or grouping of entries happens elsewhere on these raw values.
 */
package com.solvelin.newhope.ui.bean;

import java.math.BigDecimal;

public class TPubDiseaseDbModel {
    private String comm;/*描述*/
    private String cureWay;/*疗法*/
    /**
     * BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal under equals while
     * compareTo returns 0; use compareTo when matching these values.
     */
    private BigDecimal disorder;
    private String illnessName;/*疾病名*/
    private String illnessType;/*疾病类型*/
    /**
     * The same BigDecimal comparison rule as disorder applies.
     */
    private BigDecimal illsystem;
    private String pathogen;/*病因*/
    private String preventMeasure;/*预防*/
    private String spellBrief;/*助记符*/
    /**
     * Symptoms occupy five fixed slots rather than a list; an entry with fewer symptoms leaves the
     * later slots null, and a sixth symptom has no slot.
     */
    private String symptomPh1;/*病症1*/
    private String symptomPh2;/*病症2*/
    private String symptomPh3;/*病症3*/
    /**
     * symptomPh4 and symptomPh5 carry no comment but follow the same String slot pattern as the
     * first three.
     */
    private String symptomPh4;
    private String symptomPh5;
    private String wid;

    public String getComm() {
        return comm;
    }

    public String getCureWay() {
        return cureWay;
    }

    public BigDecimal getDisorder() {
        return disorder;
    }

    public String getIllnessName() {
        return illnessName;
    }

    public String getIllnessType() {
        return illnessType;
    }

    public BigDecimal getIllsystem() {
        return illsystem;
    }

    public String getPathogen() {
        return pathogen;
    }

    public String getPreventMeasure() {
        return preventMeasure;
    }

    public String getSpellBrief() {
        return spellBrief;
    }

    public String getSymptomPh1() {
        return symptomPh1;
    }

    public String getSymptomPh2() {
        return symptomPh2;
    }

    public String getSymptomPh3() {
        return symptomPh3;
    }

    public String getSymptomPh4() {
        return symptomPh4;
    }

    public String getSymptomPh5() {
        return symptomPh5;
    }

    public String getWid() {
        return wid;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setCureWay(String cureWay) {
        this.cureWay = cureWay;
    }

    /**
     * BigDecimal is immutable, so the caller cannot alter the stored value through the reference
     * it passed in.
     */
    public void setDisorder(BigDecimal disorder) {
        this.disorder = disorder;
    }

    public void setIllnessName(String illnessName) {
        this.illnessName = illnessName;
    }

    public void setIllnessType(String illnessType) {
        this.illnessType = illnessType;
    }

    public void setIllsystem(BigDecimal illsystem) {
        this.illsystem = illsystem;
    }

    public void setPathogen(String pathogen) {
        this.pathogen = pathogen;
    }

    public void setPreventMeasure(String preventMeasure) {
        this.preventMeasure = preventMeasure;
    }

    public void setSpellBrief(String spellBrief) {
        this.spellBrief = spellBrief;
    }

    public void setSymptomPh1(String symptomPh1) {
        this.symptomPh1 = symptomPh1;
    }

    public void setSymptomPh2(String symptomPh2) {
        this.symptomPh2 = symptomPh2;
    }

    public void setSymptomPh3(String symptomPh3) {
        this.symptomPh3 = symptomPh3;
    }

    public void setSymptomPh4(String symptomPh4) {
        this.symptomPh4 = symptomPh4;
    }

    public void setSymptomPh5(String symptomPh5) {
        this.symptomPh5 = symptomPh5;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
