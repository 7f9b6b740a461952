/*
 * Plain holder for an orders-update response: it pairs an integer result code with a
 * MsgPayOrdersUpdateContentDts payload through standard accessors for JSON mapping.
 */
package com.lordario.imgart.bean;

import com.lordario.imgart.bean.model.MsgPayOrdersUpdateContentDts;

public class MsgPayOrdersUpdateResponseDts {
    private int code;
    private MsgPayOrdersUpdateContentDts data;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public MsgPayOrdersUpdateContentDts getData() {
        return data;
    }
    public void setData(MsgPayOrdersUpdateContentDts data) {
        this.data = data;
    }
}
