/*
 * Turns image paths from the server into full URLs and loads images into ImageViews with Glide.
 * dealUrl prefixes relative paths with the resource server base and converts backslashes. The load
 * methods differ only in center-crop versus fit-center scaling and an optional error drawable.
 */
package com.drarovio.publish.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovio.publish.common.entity.Urls;

/**
 * 说明：图片加载工具类
 */
public class LoadImgUtils {

    /**
     * 处理 URL
     *
     * @param url
     * @return
     */
    public static String dealUrl(String url) {
        String newUrl = "";
        // Null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(url)) {
            return newUrl;
        } else {
            // Only values not starting with http are rebuilt: Uploads/a.png and /Uploads/a.png
            // both become the base plus /Uploads/a.png, and a bare a.png gets /Uploads/ inserted
            // too.
            if (!url.startsWith("http")) {
                if (url.startsWith("Uploads")) {
                    url = Urls.resource_server_url + "/" + url;
                } else if (url.startsWith("/Uploads")) {
                    url = Urls.resource_server_url + url;
                } else {
                    url = Urls.resource_server_url + "/Uploads/" + url;
                }
                // Backslashes become forward slashes, so Uploads\x\a.png ends up as the base plus
                // /Uploads/x/a.png.
                newUrl = url.replace("\\", "/");
            } else {
                newUrl = url.replace("\\", "/");
            }
        }
        return newUrl;
    }

    /**
     * 加载方形图片
     *
     * @param url
     * @param context
     * @param imageView
     */
    public static void loadImage(String url, Context context, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载方形图片
     *
     * @param url
     * @param context
     * @param imageView
     */
    public static void loadImage(String url, Context context, ImageView imageView, int errorRes) {
        // If the load fails, errorRes is shown in place of the image.
        Glide.with(context)
                .load(url)
                .error(errorRes)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载自适应缩放图片
     *
     * @param url
     * @param context
     * @param imageView
     */
    public static void loadImageFitCenter(String url, Context context, ImageView imageView, int errorRes) {
        Glide.with(context)
                .load(url)
                .error(errorRes)
                .fitCenter()
                .into(imageView);
    }

}
