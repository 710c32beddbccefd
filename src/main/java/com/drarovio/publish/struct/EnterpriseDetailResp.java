/*
 * Adds a single EnterpriseListInfo, held in data, to what CommonResp carries.
 */
package com.drarovio.publish.struct;

public class EnterpriseDetailResp extends CommonResp{
    private EnterpriseListInfo data;

    public EnterpriseListInfo getData() {
        return data;
    }

    public void setData(EnterpriseListInfo data) {
        this.data = data;
    }
}
