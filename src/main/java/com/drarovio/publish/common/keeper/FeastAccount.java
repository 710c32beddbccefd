package com.drarovio.publish.common.keeper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The feast account that logged in: an assistant (id, name, phone, village and its level) or a
 * real-name filer (name and phone).
 */
public class FeastAccount {

    private SharedPreferences mPreferences;

    public FeastAccount(Context context) {
        mPreferences = context.getSharedPreferences("feast_account", Context.MODE_PRIVATE);
    }

    public long getAssisantId() {
        return mPreferences.getLong("assistant_id", 0);
    }

    public String getName() {
        return mPreferences.getString("name", "");
    }

    public String getPhone() {
        return mPreferences.getString("phone", "");
    }

    public int getVillageId() {
        return mPreferences.getInt("village_id", 0);
    }

    /**
     * 1 city, 2 district, 3 town, 4 village (FeastConstant.AreaType).
     */
    public int getVillageLevel() {
        return mPreferences.getInt("village_level", 0);
    }

    public String getRealName() {
        return mPreferences.getString("real_name", "");
    }

    public String getRealPhone() {
        return mPreferences.getString("real_phone", "");
    }

    /**
     * Stores the assistant that logged in.
     */
    public void setAssistant(long id, String name, String phone, int villageId, int villageLevel) {
        mPreferences.edit().putLong("assistant_id", id).putString("name", name).putString("phone", phone)
                .putInt("village_id", villageId).putInt("village_level", villageLevel).apply();
    }

    /**
     * Stores the real-name filer that logged in.
     */
    public void setRealName(String name, String phone) {
        mPreferences.edit().putString("real_name", name).putString("real_phone", phone).apply();
    }
}
