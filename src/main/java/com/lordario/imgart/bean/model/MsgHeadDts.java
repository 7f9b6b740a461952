/*
 * Response head parsed by VerifyToken. It only reads code, where 0 means the token is accepted;
 * data carries login content.
 */
package com.lordario.imgart.bean.model;

public class MsgHeadDts {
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
