/*
 * Base of the typed responses such as AreaInfoResp and FeastGuideResp, which add a data field next
 * to these two.
 */
package com.drarovio.publish.struct;

/**
 * Fields every server answer carries: success and msg.
 */
public class CommonResp {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
