/*
 * Adds a list of CameraCategoryInfo items, held in data, to whatever CommonResp carries.
 */
package com.drarovio.publish.struct;

import java.util.List;

public class CameraCategoryResp extends CommonResp{
    private List<CameraCategoryInfo> data;

    public List<CameraCategoryInfo> getData() {
        return data;
    }

    public void setData(List<CameraCategoryInfo> data) {
        this.data = data;
    }
}
