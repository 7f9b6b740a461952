package com.lordario.imgart.bean.model;

/**
 * Pairs an order id with the status of that pay order.
 */
public class MsgPayOrdersUpdateDts {
    private String ordersId;
    private int status;

    public String getordersId() {
        return  ordersId;
    }
    public void setordersId(String parm) {
        this.ordersId = parm ;
    }

    public int getstatus() {
        return  status;
    }
    public void setstatus(int parm) {
        this.status = parm ;
    }


}
