package com.solvelin.newhope.ui.bean;

/**
 * One drug of a postpartum-care prescription (tVetPartumCare/getYpList): its name and dosage.
 */
public class YpBean {
    private String drugName;
    /**
     * The dosage is kept as text, exactly as the answer gives it.
     */
    private String dosage;

    public String getDrugName() {
        return drugName;
    }

    public String getDosage() {
        return dosage;
    }
}
