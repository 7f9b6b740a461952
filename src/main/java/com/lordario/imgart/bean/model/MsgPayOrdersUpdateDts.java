/*
 * Carries one order's id string and integer status; its accessor names start in lowercase after
 * get/set, so callers must use getordersId and getstatus as spelled.
 */
package com.lordario.imgart.bean.model;

public class MsgPayOrdersUpdateDts {
    private String ordersId;
    private int status;

    public String getordersId() {
        return  ordersId;
    }
    public void setordersId(String ordersId) {
        this.ordersId = ordersId ;
    }

    public int getstatus() {
        return  status;
    }
    public void setstatus(int status) {
        this.status = status ;
    }


}
