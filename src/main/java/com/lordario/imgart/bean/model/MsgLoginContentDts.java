/*
 * Wraps one account reply: statusCode and message describe the outcome, and data carries the
 * MsgAccountsDts.
 */
package com.lordario.imgart.bean.model;

/**
 * Account reply content: the backend's status code (200 on success), its message and the data.
 */
public class MsgLoginContentDts {
    private int statusCode;
    private String message;
    /**
     * Nothing here ties data to statusCode, so data stays null until set, whatever the code says.
     */
    private MsgAccountsDts data;
    public int getStatusCode() {
        return statusCode;
    }
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public MsgAccountsDts getData() {
        return data;
    }
    public void setData(MsgAccountsDts data) {
        this.data = data;
    }
}
