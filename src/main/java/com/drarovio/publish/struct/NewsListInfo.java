/*
 * Carries one news list entry as four strings with a getter and setter each. target_time is kept
 * as text, so any date parsing or formatting is left to the caller.
 */
package com.drarovio.publish.struct;

/**
 * A news article in a list: title, date, list image and the page it opens.
 */
public class NewsListInfo {
    private String title;
    private String target_time;
    private String list_image_url;
    /**
     * Held exactly as given; nothing here checks or completes the address.
     */
    private String direct_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget_time() {
        return target_time;
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public String getList_image_url() {
        return list_image_url;
    }

    public void setList_image_url(String list_image_url) {
        this.list_image_url = list_image_url;
    }

    public String getDirect_url() {
        return direct_url;
    }

    public void setDirect_url(String direct_url) {
        this.direct_url = direct_url;
    }
}
