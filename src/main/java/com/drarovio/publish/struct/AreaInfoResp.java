package com.drarovio.publish.struct;

import java.util.List;

/**
 * Response whose data payload is a list of AreaInfo entries.
 */
public class AreaInfoResp extends CommonResp {
    private List<AreaInfo> data;

    public List<AreaInfo> getData() {
        return data;
    }

    public void setData(List<AreaInfo> data) {
        this.data = data;
    }
}
