/*
 * Holds one stored login record, mapped by xUtils annotations onto the userLogin table with one
 * column per field.
 */
package com.solvelin.newhope.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * desc：用户登录bean
 */

@Table(name = "userLogin")
public class UserLoginEntity {
    /**
     * Marked as the table's id column, which xUtils treats as the row's primary key.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "username")
    private String username;
    @Column(name = "userpwd")
    private String userpwd;
    /**
     * Stored as text, so sorting or parsing login times depends on the string format writers use.
     */
    @Column(name = "loginTime")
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
