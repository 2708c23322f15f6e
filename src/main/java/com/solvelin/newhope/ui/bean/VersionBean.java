/*
 * Holds four text values, address, comm, version and wid, each with a plain getter and setter.
 */
package com.solvelin.newhope.ui.bean;

public class VersionBean {
    private String address;
    private String comm;
    /**
     * Kept as text, so a caller that orders versions must parse them. A plain string comparison
     * puts "1.10" before "1.9".
     */
    private String version;
    private String wid;

    public String getAddress() {
        return this.address;
    }

    public String getComm() {
        return this.comm;
    }

    public String getVersion() {
        return this.version;
    }

    public String getWid() {
        return this.wid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
