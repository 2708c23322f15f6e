package com.solvelin.newhope.ui.bean;

/**
 * One farm report of the report list: its icon (a drawable id) and its title.
 */
public class ReportsListBean {
    /**
     * The drawable resource id of the icon. It stays 0 until setImg is called.
     */
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
