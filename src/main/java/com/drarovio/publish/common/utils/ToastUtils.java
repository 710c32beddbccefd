package com.drarovio.publish.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.drarovio.publish.R;

/**
 * Short toasts: a message, the network error, or "X不能为空".
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        showShort(context, context.getString(resId));
    }

    public static void showError(Context context) {
        showShort(context, R.string.load_fail);
    }

    public static void showEmpty(Context context, int resId) {
        showEmpty(context, context.getString(resId));
    }

    public static void showEmpty(Context context, String name) {
        showShort(context, context.getString(R.string.cannot_empty, name));
    }
}
