package com.drarovio.publish.struct;

import java.util.List;

/**
 * Response for the list of guidance templates offered on the condition screen.
 */
public class GuideItemResp extends CommonResp {
    private List<GuideItemInfo> data;

    public List<GuideItemInfo> getData() {
        return data;
    }

    public void setData(List<GuideItemInfo> data) {
        this.data = data;
    }

    /**
     * One guidance template: id, title and the url of its check-list JSON.
     */
    public static class GuideItemInfo {
        private int id;
        private String url;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
