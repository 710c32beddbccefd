/*
 * Adds a list of AssistantInfo items, held in data, to whatever CommonResp carries.
 */
package com.drarovio.publish.struct;

import java.util.List;

public class AssistantInfoResp extends CommonResp{
    private List<AssistantInfo> data;

    public List<AssistantInfo> getData() {
        return data;
    }

    public void setData(List<AssistantInfo> data) {
        this.data = data;
    }
}
