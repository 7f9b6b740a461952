/*
 * Wraps the reply to creating a pay order: statusCode and message report the outcome, and data
 * holds the new order's ids.
 */
package com.lordario.imgart.bean.model;

/**
 * Pay-order creation content: the backend's status code (200 on success), its message and the data.
 */
public class MsgPayOrderContentDts {
    private int statusCode;
    private String message;
    /**
     * data is an independent field; it is null until set, whatever statusCode holds.
     */
    private MsgPayOrdersDts data;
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
    public MsgPayOrdersDts getData() {
        return data;
    }
    public void setData(MsgPayOrdersDts data) {
        this.data = data;
    }
}
