package com.drarovio.publish.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Activity跳转工具类
 */
public class JumpUtils {
    /**
     * 跳转页面
     *
     * @param context
     * @param target
     */
    public static void toSpecActivity(Context context, Class target) {
        // A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK to start an Activity, and it is not
        // set here. So pass an Activity.
        Intent intent = new Intent(context, target);
        context.startActivity(intent);
    }

    /**
     * 跳转页面(携带参数)
     *
     * @param context
     * @param target
     * @param key
     * @param value
     */
    public static void toSpecActivity(Context context, Class target, String key, int value) {
        Intent intent = new Intent(context, target);
        // The int extra is always put, even when the value is 0.
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * 跳转页面(携带参数)
     *
     * @param context
     * @param target
     * @param key
     * @param value
     */
    public static void toSpecActivity(Context context, Class target, String key, String value) {
        Intent intent = new Intent(context, target);
        // The extra is added only when both key and value are non-empty. Otherwise the target
        // starts with no extra and must handle it missing.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转页面(携带参数)
     *
     * @param context
     * @param target
     * @param bundle
     */
    public static void toSpecActivity(Context context, Class target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        // A null bundle starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转页面(回调)
     *
     * @param context
     * @param target
     * @param requestCode
     */
    public static void toSpecActivityForResult(Context context, Class target, int requestCode) {
        // context must be an Activity. Any other Context fails this cast with ClassCastException.
        // The same holds for every ForResult overload below.
        Intent intent = new Intent(context, target);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面(回调、携带参数)
     *
     * @param context
     * @param target
     * @param key
     * @param value
     * @param requestCode
     */
    public static void toSpecActivityForResult(Context context, Class target, String key, String value, int requestCode) {
        Intent intent = new Intent(context, target);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面(回调、携带参数)
     *
     * @param context
     * @param target
     * @param key
     * @param value
     * @param requestCode
     */
    public static void toSpecActivityForResult(Context context, Class target, String key, int value, int requestCode) {
        Intent intent = new Intent(context, target);
        intent.putExtra(key, value);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面(回调、携带参数)
     *
     * @param context
     * @param target
     * @param bundle
     * @param requestCode
     */
    public static void toSpecActivityForResult(Context context, Class target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
