/*
 * Response wrapper with an integer code and a MsgLoginContentDts payload; GetAccountsInfo fills it
 * with fastjson's parseObject.
 */
package com.lordario.imgart.bean;

import com.lordario.imgart.bean.model.MsgLoginContentDts;

public class MsgLoginResponseDts {
    private int code;
    private MsgLoginContentDts data;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public MsgLoginContentDts getData() {
        return data;
    }
    public void setData(MsgLoginContentDts data) {
        this.data = data;
    }
}
