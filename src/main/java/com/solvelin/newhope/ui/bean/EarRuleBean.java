/*
 * Holds two string lists, gong and mu. The javadoc sample shows entries with trailing spaces, such
 * as "1515 ", so exact string comparison misses them unless they are trimmed.
 */
package com.solvelin.newhope.ui.bean;

import java.util.List;

public class EarRuleBean {

    /**
     * Gong : ["1834","1417","1136","1856","1151","2116"]
     * Mu : ["1515 ","1204","1134 ","1911","2027 ","2036","2008","1214","1848"]
     */

    private List<String> gong;
    private List<String> mu;

    public List<String> getGong() {
        return gong;
    }

    public void setGong(List<String> gong) {
        this.gong = gong;
    }

    public List<String> getMu() {
        return mu;
    }

    public void setMu(List<String> mu) {
        this.mu = mu;
    }
}
