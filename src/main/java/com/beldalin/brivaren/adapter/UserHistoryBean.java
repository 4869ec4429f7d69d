/*
 * Carries one remembered login between the saved list and the login screen. The getters and
 * setters are plain field access with no checks, so null or empty strings pass through unchanged.
 */
package com.beldalin.brivaren.adapter;

/**
 * One remembered login (account, password, display name), kept as JSON in the "userList"
 * preference; check and delete are only screen state.
 */
public class UserHistoryBean {
    private String account;
    private String password;
    private String username;
    private boolean check;
    private boolean delete;

    /**
     * Takes the three text fields in the order account, password, name. check and delete are not
     * set here, so both start false.
     */
    public UserHistoryBean(String account, String password, String username) {
        this.account = account;
        this.password = password;
        this.username = username;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
