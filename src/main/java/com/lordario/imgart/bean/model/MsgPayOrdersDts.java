/*
 * Pairs an order's id with the id of the product it was created for; both are plain strings with
 * no checks.
 */
package com.lordario.imgart.bean.model;

/**
 * A pay order created by the backend for one product.
 */
public class MsgPayOrdersDts {
    private String ordersId;
    private String productId;
    public String getOrdersId() {
        return ordersId;
    }
    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }
    public String getProductId() {
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
