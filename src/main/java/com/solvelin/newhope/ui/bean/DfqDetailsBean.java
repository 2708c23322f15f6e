/*
 * Holds one group's summary together with its list of per-cow entries. The javadoc sample shows
 * the shape of the data these fields mirror, with capitalised keys against lower-camel field
 * names. Nothing here parses that data, so how keys are matched to fields depends on the code that
 * fills the bean. Each ListBean also carries selectStatus, which has no key in the sample and
 * starts false. That selection state therefore lives only in memory, beside the received values.
 */
package com.solvelin.newhope.ui.bean;

import java.util.List;

public class DfqDetailsBean {

    /**
     * BarName : 初产2036
     * BarGroup : 初产2036
     * Lactation : 0.0
     * List : [{"Wid":"FEM148341","CowNum":"232203","StepName":"发情待配","LactName":"成母牛","SymptomName":"安静发情","Lactation":1.0,"OperateDate":"2020112","OestrusDate":"2020112","BarGroup":"初产2036"},{"Wid":"FEM141825","CowNum":"232342","StepName":"发情待配","LactName":"成母牛","SymptomName":"安静发情","Lactation":1.0,"OperateDate":"2020112","OestrusDate":"2020112","BarGroup":"初产2036"}]
     */

    private String barName;
    private String barGroup;
    /**
     * Held as a double, so a whole number such as 1 reads back as 1.0. A value never filled leaves
     * 0.0, the same as an explicit zero.
     */
    private double lactation;
    /**
     * Stored and returned by reference with no copy, and null until setList runs, so callers
     * iterating it need a null check.
     */
    private List<ListBean> list;

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public String getBarGroup() {
        return barGroup;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public double getLactation() {
        return lactation;
    }

    public void setLactation(double lactation) {
        this.lactation = lactation;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an enclosing DfqDetailsBean.
     */
    public static class ListBean {

        /**
         * Wid : FEM148341
         * CowNum : 232203
         * StepName : 发情待配
         * LactName : 成母牛
         * SymptomName : 安静发情
         * Lactation : 1.0
         * OperateDate : 2020112
         * OestrusDate : 2020112
         * BarGroup : 初产2036
         */

        private String wid;
        private String cowNum;
        private String stepName;
        private String lactName;
        private String symptomName;
        private double lactation;
        private String operateDate;
        private String oestrusDate;
        private String barGroup;
        /**
         * Defaults to false for every new entry and changes only through setSelectStatus; it is
         * never derived from the other fields.
         */
        private boolean selectStatus = false;

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getCowNum() {
            return cowNum;
        }

        public void setCowNum(String cowNum) {
            this.cowNum = cowNum;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public String getLactName() {
            return lactName;
        }

        public void setLactName(String lactName) {
            this.lactName = lactName;
        }

        public String getSymptomName() {
            return symptomName;
        }

        public void setSymptomName(String symptomName) {
            this.symptomName = symptomName;
        }

        public double getLactation() {
            return lactation;
        }

        public void setLactation(double lactation) {
            this.lactation = lactation;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getOestrusDate() {
            return oestrusDate;
        }

        public void setOestrusDate(String oestrusDate) {
            this.oestrusDate = oestrusDate;
        }

        public String getBarGroup() {
            return barGroup;
        }

        public void setBarGroup(String barGroup) {
            this.barGroup = barGroup;
        }

        public boolean isSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(boolean selectStatus) {
            this.selectStatus = selectStatus;
        }
    }
}
