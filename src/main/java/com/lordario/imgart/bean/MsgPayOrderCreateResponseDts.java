/*
 * Plain holder for a pay-order creation response: an integer code and a MsgPayOrderContentDts
 * payload, exposed through getters and setters for JSON mapping.
 */
package com.lordario.imgart.bean;

import com.lordario.imgart.bean.model.MsgPayOrderContentDts;

public class MsgPayOrderCreateResponseDts {
    private int code;
    private MsgPayOrderContentDts data;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public MsgPayOrderContentDts getData() {
        return data;
    }
    public void setData(MsgPayOrderContentDts data) {
        this.data = data;
    }
}
