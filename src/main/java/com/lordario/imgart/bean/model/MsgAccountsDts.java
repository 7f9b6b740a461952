/*
 * Holds one account's fields, each with a plain getter and setter. Nothing is validated or
 * derived, so an unset string stays null and an unset type stays 0.
 */
package com.lordario.imgart.bean.model;

/**
 * An account as the backend returns it; type is the member level, 0 for none.
 */
public class MsgAccountsDts {
    private String nickname;
    private String userId;
    private String email;
    private int type;
    /**
     * vlidateDate stays a string as received; nothing here parses it.
     */
    private String vlidateDate;
    /**
     * token is stored and returned as is; this class neither checks it nor expires it.
     */
    private String token;
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getVlidateDate() {
        return vlidateDate;
    }
    public void setVlidateDate(String vlidateDate) {
        this.vlidateDate = vlidateDate;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
}
