/*
 * Carries a key, a timestamp, a platform and a version in public fields, set directly or all
 * together by the four-argument constructor.
 */
package com.drarovio.publish.struct;

public class AuthInfo {
    public String key;
    public long timestamp;
    public String platform;
    public String version;

    public AuthInfo() {
    }

    public AuthInfo(String key, long timestamp, String platform, String version) {
        this.key = key;
        this.timestamp = timestamp;
        this.platform = platform;
        this.version = version;
    }
}
