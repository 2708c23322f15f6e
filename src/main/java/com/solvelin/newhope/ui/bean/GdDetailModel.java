/*
 * Wraps a list of cow entries, each holding its number, names and lactation as strings plus an
 * in-memory selection flag. The list is stored and returned by reference and stays null until
 * setCowList is called.
 */
package com.solvelin.newhope.ui.bean;

import java.util.List;

public class GdDetailModel {

    private List<CowListBean> cowList;

    public List<CowListBean> getCowList() {
        return cowList;
    }

    public void setCowList(List<CowListBean> cowList) {
        this.cowList = cowList;
    }

    public static class CowListBean {
        private String cowNum;
        private String barName;
        private String herdName;
        private String breedsName;
        private String lactation;
        /**
         * Selection flag, false for each new entry and changed only through setSelect.
         */
        private boolean isSelect = false;

        public String getCowNum() {
            return cowNum;
        }

        public void setCowNum(String cowNum) {
            this.cowNum = cowNum;
        }

        public String getBarName() {
            return barName;
        }

        public void setBarName(String barName) {
            this.barName = barName;
        }

        public String getHerdName() {
            return herdName;
        }

        public void setHerdName(String herdName) {
            this.herdName = herdName;
        }

        public String getBreedsName() {
            return breedsName;
        }

        public void setBreedsName(String breedsName) {
            this.breedsName = breedsName;
        }

        /**
         * Lactation here is a String, whereas DfqDetailsBean.ListBean holds a double. Moving a
         * value between the two needs explicit conversion.
         */
        public String getLactation() {
            return lactation;
        }

        public void setLactation(String lactation) {
            this.lactation = lactation;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
