/*
 * Groups a list of rows under one bar group and lactation value. Each ListData row describes a
 * cow's plan step with its own bar group, lactation and selection flag. The outer lactation is a
 * String while each row's lactation is an int, so comparing the two needs a conversion. setList
 * and getList store and hand back the same list reference, so changes made through getList alter
 * this bean's rows.
 */
package com.solvelin.newhope.ui.bean;

import java.util.List;

public class TqzxBean {
    private String barGroup;
    private String lactation;
    /**
     * Null until setList is called, so callers must check it before iterating.
     */
    private List<ListData> list;

    /**
     * A non-static inner class, so each row holds a reference to an enclosing TqzxBean and can
     * only be created through one, as in outer.new ListData().
     */
    public class ListData {
        private String barGroup;
        private String barName;
        private String cowNum;
        private int lactation;
        private String pc;
        private String planName;
        /**
         * The only field here with an explicit starting value. Every new row starts unselected,
         * and the flag changes only through setSelectStatus, independent of the row's data.
         */
        private boolean selectStatus = false;
        private String stepDate;
        private String stepName;
        private String wid;

        public String getBarGroup() {
            return this.barGroup;
        }

        public String getBarName() {
            return this.barName;
        }

        public String getCowNum() {
            return this.cowNum;
        }

        public int getLactation() {
            return this.lactation;
        }

        public String getPc() {
            return this.pc;
        }

        public String getPlanName() {
            return this.planName;
        }

        public String getStepDate() {
            return this.stepDate;
        }

        public String getStepName() {
            return this.stepName;
        }

        public String getWid() {
            return this.wid;
        }

        public boolean isSelectStatus() {
            return this.selectStatus;
        }

        public void setBarGroup(String barGroup) {
            this.barGroup = barGroup;
        }

        public void setBarName(String barName) {
            this.barName = barName;
        }

        public void setCowNum(String cowNum) {
            this.cowNum = cowNum;
        }

        public void setLactation(int lactation) {
            this.lactation = lactation;
        }

        public void setPc(String pc) {
            this.pc = pc;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setSelectStatus(boolean selectStatus) {
            this.selectStatus = selectStatus;
        }

        public void setStepDate(String stepDate) {
            this.stepDate = stepDate;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }
    }

    public String getBarGroup() {
        return this.barGroup;
    }

    public String getLactation() {
        return this.lactation;
    }

    public List<ListData> getList() {
        return this.list;
    }

    public void setBarGroup(String barGroup) {
        this.barGroup = barGroup;
    }

    public void setLactation(String lactation) {
        this.lactation = lactation;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }
}
