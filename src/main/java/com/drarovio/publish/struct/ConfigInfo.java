/*
 * Holds one string, privacy_url, behind a getter and setter.
 */
package com.drarovio.publish.struct;

public class ConfigInfo {
    private String privacy_url;

    public String getPrivacy_url() {
        return privacy_url;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }
}
