/*
 * Logs in through the login path with a login id and a password.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class PasswordLoginRequest implements IRequestApi{

    private String loginid;
    private String pwd;
    private String userId;

    @Override
    public String getApi() {
        return "login?userId="+userId;
    }


    public PasswordLoginRequest setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    /**
     * Copies the login id into userId as well, because getApi reads userId; without this call the
     * path ends in userId=null.
     */
    public PasswordLoginRequest setLoginid(String loginid) {
        this.loginid = loginid;
        this.userId = loginid;
        return this;
    }

}
