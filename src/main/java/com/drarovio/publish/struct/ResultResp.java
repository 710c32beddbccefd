package com.drarovio.publish.struct;

/**
 * Answer to a save: data is the new record's id.
 */
public class ResultResp extends CommonResp {
    private long data;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
