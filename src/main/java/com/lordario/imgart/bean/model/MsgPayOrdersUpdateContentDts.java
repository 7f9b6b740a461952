/*
 * Wraps the reply to updating a pay order: statusCode and message report the outcome, and data
 * carries a MsgPayOrdersUpdateDts.
 */
package com.lordario.imgart.bean.model;

/**
 * Pay-order update content: the backend's status code (200 on success), its message and the data.
 */
public class MsgPayOrdersUpdateContentDts {
    private int statusCode;
    private String message;
    /**
     * data is set separately from statusCode and stays null until something sets it.
     */
    private MsgPayOrdersUpdateDts data;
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
    public MsgPayOrdersUpdateDts getData() {
        return data;
    }
    public void setData(MsgPayOrdersUpdateDts data) {
        this.data = data;
    }
}
