package com.drarovio.publish.common.utils;

import android.text.TextUtils;

/**
 * String rules the menus and forms share.
 */
public class StringUtils {

    /**
     * True for null, "" and the menus' "全部" (no filter).
     */
    public static boolean isEmptyOrAll(String str) {
        return TextUtils.isEmpty(str) || "全部".equals(str);
    }

    /**
     * True when str is a whole number of digits.
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    public static String getString(String str) {
        return str == null ? "" : str;
    }
}
