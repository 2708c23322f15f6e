package com.solvelin.newhope.ui.bean;

import c.b.g.e.a_2;
import c.b.g.e.b_2;

/**
 * desc：用户登录bean
 */

@b_2(name = "userLogin")
public class UserLoginEntity {
    /**
     * Marked as the id column of the "userLogin" record through the annotation's isId flag.
     */
    @a_2(name = "id", isId = true)
    private int id;
    @a_2(name = "username")
    private String username;
    /**
     * Holds whatever value was stored for the login password, in a plain String field.
     */
    @a_2(name = "userpwd")
    private String userpwd;
    /**
     * Kept as a String, so the time format is up to whoever writes it.
     */
    @a_2(name = "loginTime")
    private String loginTime;

    public int getId() {
        return id;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }
}
