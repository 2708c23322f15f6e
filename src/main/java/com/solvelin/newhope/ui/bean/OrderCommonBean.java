/*
 * Models a two-level grouping of cows. The top bean holds a list of CowListBean groups, each keyed
 * by a barGroup string and holding its own list of ListBean rows, one per cow. The classes only
 * store and return values, and the setters keep the list references they are given, so a caller
 * that later changes a list it passed in changes the bean's contents too.
 */
package com.solvelin.newhope.ui.bean;

import java.util.List;

public class OrderCommonBean {


    /**
     * Null until setCowList is called, so code that iterates it must check for null.
     */
    private List<CowListBean> cowList;

    public List<CowListBean> getCowList() {
        return cowList;
    }

    public void setCowList(List<CowListBean> cowList) {
        this.cowList = cowList;
    }

    public static class CowListBean {


        private String barGroup;
        /**
         * The rows in this group; each row also carries its own barGroup, and nothing here keeps
         * it in step with the group's value.
         */
        private List<ListBean> list;

        public String getBarGroup() {
            return barGroup;
        }

        public void setBarGroup(String barGroup) {
            this.barGroup = barGroup;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String barGroup;
            private String barName;
            private String breedsName;
            private String cowNum;
            /**
             * Lactation is a String here, unlike the Integer used in other beans in this package,
             * so numeric comparisons need parsing first.
             */
            private String lactation;
            private String pc;
            private String ty;
            private String zcqk;
            /**
             * This is the only field with a default value: every new row starts unselected, and
             * only setSelectStatus changes the flag.
             */
            private boolean selectStatus = false;
            private String chts;//日产乳量
            private String phts;//平均日产乳量

            public String getChts() {
                return chts;
            }

            public void setChts(String chts) {
                this.chts = chts;
            }

            public String getPhts() {
                return phts;
            }

            public void setPhts(String phts) {
                this.phts = phts;
            }

            public boolean isSelectStatus() {
                return selectStatus;
            }

            public void setSelectStatus(boolean selectStatus) {
                this.selectStatus = selectStatus;
            }

            public String getBarGroup() {
                return barGroup;
            }

            public void setBarGroup(String barGroup) {
                this.barGroup = barGroup;
            }

            public String getBarName() {
                return barName;
            }

            public void setBarName(String barName) {
                this.barName = barName;
            }

            public String getBreedsName() {
                return breedsName;
            }

            public void setBreedsName(String breedsName) {
                this.breedsName = breedsName;
            }

            public String getCowNum() {
                return cowNum;
            }

            public void setCowNum(String cowNum) {
                this.cowNum = cowNum;
            }

            public String getLactation() {
                return lactation;
            }

            public void setLactation(String lactation) {
                this.lactation = lactation;
            }

            public String getPc() {
                return pc;
            }

            public void setPc(String pc) {
                this.pc = pc;
            }

            public String getTy() {
                return ty;
            }

            public void setTy(String ty) {
                this.ty = ty;
            }

            public String getZcqk() {
                return zcqk;
            }

            public void setZcqk(String zcqk) {
                this.zcqk = zcqk;
            }




            /**
             * Declared after the other accessors, but stored and returned the same way as the rest
             * of the row's fields.
             */
            private String herdName;//牛群名称

            public String getHerdName() {
                return herdName;
            }

            public void setHerdName(String herdName) {
                this.herdName = herdName;
            }
        }



    }

}
