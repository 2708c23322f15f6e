/*
 * Holds one plan row of coun and planType strings, both null until set and returned unchanged by
 * their getters.
 */
package com.solvelin.newhope.ui.bean;

/**
 * @ClassName: PlanTaskBean
 * @Description: 查询成乳牛的测定计划
 */
public class PlanTaskBean {
    private String coun;
    private String planType;

    public String getCoun() {
        return coun;
    }

    public String getPlanType() {
        return planType;
    }

    public void setCoun(String coun) {
        this.coun = coun;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }
}
