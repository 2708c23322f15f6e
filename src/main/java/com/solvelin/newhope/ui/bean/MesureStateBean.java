/*
 * Carries a cow's month age and measurement stage as strings; getMeasureStage turns a null stage
 * into an empty string, while getMonthAge can still return null.
 */
package com.solvelin.newhope.ui.bean;

/**
 * @ClassName: MesureStateBean
 * @Description: 泌乳牛状态
 */

public class MesureStateBean {
    private String monthAge;//月龄
    private String measureStage;//1-泌乳早期 2-干乳期

    public String getMeasureStage() {
        return measureStage == null ? "":measureStage;
    }
    public String getMonthAge() {
        return monthAge ;
    }

    public void setMeasureStage(String measureStage) {
        this.measureStage = measureStage;
    }

    public void setMonthAge(String monthAge) {
        this.monthAge = monthAge;
    }
}
