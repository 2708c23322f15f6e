package com.solvelin.newhope.ui.bean;

/**
 * Answer of tVetNippleScore/sfRfy: whether the cow has had mastitis in this lactation.
 */
public class RFStateBean {
    /**
     * The raw state string as the answer holds it. The class has no setter.
     */
    private String state;

    public String getState() {
        return state;
    }
}
