package com.solvelin.newhope.ui.bean;

import java.util.List;

/**
 * Envelope of the tCowDisease/getDiserses answer, read by fastjson in the disease handlers; the same
 * shape as app.net.http.HttpResult (code 200 means success), with a boxed code.
 */
public class jibingModel {
    /**
     * The code is boxed, so a code missing from the answer reads as null. Unboxing it to compare
     * with 200 would then throw.
     */
    private Integer code;
    private List<diseaseModel> data;

    public Integer getCode() {
        return this.code;
    }

    public List<diseaseModel> getData() {
        return this.data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<diseaseModel> data) {
        this.data = data;
    }
}
