package com.solvelin.newhope.ui.bean;

import java.util.List;

/**
 * Envelope of the tCowInfo/getBullCows answer, read by fastjson in Mating's handler; the same shape
 * as app.net.http.HttpResult (code 200 means success).
 */
public class getBullCowsModel {
    /**
     * Compare the code with 200 before reading data. A code missing from the answer stays 0, which
     * is not success.
     */
    private int code;
    private List<getBullCows> data;

    public int getCode() {
        return this.code;
    }

    public List<getBullCows> getData() {
        return this.data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<getBullCows> data) {
        this.data = data;
    }
}
