/*
 * Adds a list of EnterpriseListInfo items, held in data, to whatever CommonResp carries.
 */
package com.drarovio.publish.struct;

import java.util.List;

public class EnterpriseListResp extends CommonResp {
    private List<EnterpriseListInfo> data;

    public List<EnterpriseListInfo> getData() {
        return data;
    }

    public void setData(List<EnterpriseListInfo> data) {
        this.data = data;
    }
}
