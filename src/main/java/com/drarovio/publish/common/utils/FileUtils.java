/*
 * Builds storage paths for the app. getProjectPath takes the external cache directory with "cache"
 * removed as a base folder. The logs, downloads and app-download getters append subfolders to it,
 * create any missing directories and return a path ending in "/". Other helpers check mounted
 * external storage, file existence, the image cache folder under the internal cache dir and the
 * last segment of a URL.
 */
package com.drarovio.publish.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * SD卡是否存在
     *
     * @return
     */
    public static boolean isSDCardExists() {
        // True only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as
        // absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean isExists(String path) {
        return new File(path).exists();
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory() + File.separator;
    }

    public static String getProjectPath(Context context) {
        // String.replace removes every "cache" in the text, so for a/b/cache the result is a/b/
        // with the trailing separator kept.
        return context.getExternalCacheDir().toString().replace("cache", "");
    }

    public static String getLogPath(Context context) {
        String path = getProjectPath(context) + "logs/";
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders along the path.
            file.mkdirs();
        }
        return path;
    }

    public static String getDownloadPath(Context context) {
        String path = getProjectPath(context) + "downloads/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getAppDownloadPath(Context context) {
        // Goes through getDownloadPath, so the downloads folder is created before the app
        // subfolder.
        String path = getDownloadPath(context) + "app/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
    public static String getGlideCachePath(Context context) {
        return context.getCacheDir().toString() + File.separator + "image_manager_disk_cache";
    }

    /**
     * 从下载连接中解析出文件名
     *
     * @param url
     * @return
     */
    public static String getFileNameFromUrl(String url) {
        // For dir/sub/app.apk this yields app.apk; with no slash lastIndexOf gives -1, so the
        // whole string comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }


}
