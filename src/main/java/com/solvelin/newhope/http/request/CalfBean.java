/*
 * Holds one calf's ear tag, health status and sex as mutable fields with getters and setters, and
 * is Serializable so Java serialization can carry it.
 */
package com.solvelin.newhope.http.request;

import java.io.Serializable;

public class CalfBean implements Serializable {
    private String calfEarid;//犊牛耳标号
    private int healthStatus;//健康状态
    private int sex;

    public String getCalfEarid() {
        return calfEarid;
    }

    public int getHealthStatus() {
        return healthStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setCalfEarid(String calfEarid) {
        this.calfEarid = calfEarid;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    /**
     * No range check: any int is accepted here and in setHealthStatus, and both read 0 until set.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }
}
