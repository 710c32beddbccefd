/*
 * Models a reply whose data is the list of news items, on top of the fields CommonResp declares.
 */
package com.drarovio.publish.struct;

import java.util.List;

public class NewsListResp extends CommonResp {
    private List<NewsListInfo> data;

    public List<NewsListInfo> getData() {
        return data;
    }

    public void setData(List<NewsListInfo> data) {
        this.data = data;
    }
}
