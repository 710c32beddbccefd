/*
 * Adds a list of ChefInfo items, held in data, to whatever CommonResp carries.
 */
package com.drarovio.publish.struct;

import java.util.List;

public class ChefInfoResp extends CommonResp {
    private List<ChefInfo> data;

    public List<ChefInfo> getData() {
        return data;
    }

    public void setData(List<ChefInfo> data) {
        this.data = data;
    }
}
