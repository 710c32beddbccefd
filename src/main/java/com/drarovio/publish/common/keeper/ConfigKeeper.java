package com.drarovio.publish.common.keeper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings kept on the device: the privacy consent and the privacy page's address.
 */
public class ConfigKeeper {

    private SharedPreferences mPreferences;

    public ConfigKeeper(Context context) {
        mPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public boolean isAgreePrivacy() {
        return mPreferences.getBoolean("agree_privacy", false);
    }

    public void agreePrivacy() {
        mPreferences.edit().putBoolean("agree_privacy", true).apply();
    }

    public String getPrivacyUrl() {
        return mPreferences.getString("privacy_url", "");
    }

    public void setPrivacyUrl(String url) {
        mPreferences.edit().putString("privacy_url", url).apply();
    }
}
