package com.drarovio.publish.struct;

import java.util.List;

/**
 * Response for the list of feast knowledge articles.
 */
public class NousInfoResp extends CommonResp {
    private List<NousInfo> data;

    public List<NousInfo> getData() {
        return data;
    }

    public void setData(List<NousInfo> data) {
        this.data = data;
    }

    /**
     * One knowledge article: title, summary text and the page path relative to the server.
     */
    public static class NousInfo {
        private String title;
        private String content;
        private String file_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
