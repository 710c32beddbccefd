/*
 * Adds one ConfigInfo, held in data, to what CommonResp carries.
 */
package com.drarovio.publish.struct;

public class ConfigResp extends CommonResp{
    private ConfigInfo data;

    public ConfigInfo getData() {
        return data;
    }

    public void setData(ConfigInfo data) {
        this.data = data;
    }
}
