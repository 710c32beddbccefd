/*
 * Wraps OkGo requests and relays results to HttpCallback. The get and post methods attach a fresh
 * Authorization header from headers() on each call, log the request, and pass the raw response
 * body to onSuccess or call onError. Uploads take a list of file paths and can shrink files of 500
 * KB or more on background threads through compress. The resulting paths are gathered in the
 * shared new_list, and one POST is sent once every file has reported back.
 */
package com.drarovio.publish.common.utils;

import android.util.Base64;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.drarovio.publish.App;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.compresshelper.CompressHelper;
import com.drarovio.publish.struct.AuthInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    /**
     * Shared by all upload calls: cleared when a compressing upload starts and filled from
     * compression callbacks, with each addition made while holding the list's own lock.
     */
    private static List<String> new_list = new ArrayList<>();

    /**
     * Built per request so every call carries the current timestamp.
     */
    private static HttpHeaders headers() {
        AuthInfo authInfo = new AuthInfo();
        authInfo.key = "Meizizi";
        authInfo.platform = "Android";
        authInfo.version = new AppUtils(App.getInstances().getApplicationContext()).getVersionName();
        authInfo.timestamp = System.currentTimeMillis();
        // The JSON of authInfo is Base64-encoded and that result encoded again; NO_WRAP keeps both
        // passes free of line breaks, which a header value cannot hold.
        String value = Base64.encodeToString(Base64.encodeToString(JsonUtils.toString(authInfo).getBytes(), Base64.NO_WRAP).getBytes(), Base64.NO_WRAP);
        LogUtils.i(JsonUtils.toString(authInfo));
        LogUtils.e(value);
        return new HttpHeaders("Authorization", value);
    }

    public static void get(String url, final HttpCallback callBack) {
        OkGo.<String>get(url).headers(headers()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // The body is passed on as a plain string; parsing is left to the callback.
                callBack.onSuccess(body);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.onError();
            }
        });
    }

    public static void get(Map<String, String> params, String url, final HttpCallback callBack) {
        // str is assembled only for the log line; the request itself receives the map through
        // params().
        String str = url;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            str = str + "&" + entry.getKey() + "=" + entry.getValue();
        }
        // replaceFirst turns the first "&" into "?", so a url with no "&" plus a map iterating a=1
        // then b=2 logs as url?a=1&b=2.
        LogUtils.e(str.replaceFirst("&", "?"));
        OkGo.<String>get(url)
                .headers(headers())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.e(body);
                        callBack.onSuccess(body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onError();
                    }
                });
    }

    public static void postJson(Object object, String url, final HttpCallback callBack) {
        OkGo.<String>post(url)
                .headers(headers())
                .upJson(JsonUtils.toString(object))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        callBack.onSuccess(body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onError();
                    }
                });
    }

    /**
     * Fire-and-forget variant: the response body and any error are dropped without reaching the
     * caller.
     */
    public static void postParams(Map<String, String> params, String url) {
        OkGo.<String>post(url)
                .headers(headers())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public static void postParams(Map<String, String> params, String url, final HttpCallback callBack) {
        LogUtils.d(url);
        LogUtils.d("request=" + JsonUtils.toString(params));
        String str = url;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            str = str + "&" + entry.getKey() + "=" + entry.getValue();
        }
        LogUtils.e(str.replaceFirst("&", "?"));
        OkGo.<String>post(url)
                .headers(headers())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        callBack.onSuccess(body);
                        // Logged only after onSuccess returns, so an exception thrown by the
                        // callback skips this line.
                        LogUtils.d(body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onError();
                    }
                });
    }


    /**
     * The supplied FileCallback receives the outcome directly, with no HttpCallback in between and
     * no headers() attached.
     */
    public static void download(String url, final FileCallback callback) {
        OkGo.<File>get(url)
                .execute(callback);
    }


    /**
     * Lets compress hand back a path whether or not it shrank the file.
     */
    private interface CompressCallback {
        void onCallback(File file);
    }


    /**
     * 上传
     *
     * @param list
     * @param needCompress
     */
    public static void upload(final List<String> list, boolean needCompress, final HttpCallback callBack) {
        // With compression, onSuccess or onError is reached only after the last file reports back;
        // an empty list therefore sends no request and fires no callback.
        if (needCompress) {
            new_list.clear();
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i));
                compress(file, new CompressCallback() {
                    @Override
                    public void onCallback(File file) {
                        synchronized (new_list) {
                            new_list.add(file.toString());
                            LogUtils.e(JsonUtils.toString(list));
                            LogUtils.i(JsonUtils.toString(new_list));
                            // Example: with three inputs of which one is over 500 KB, the two
                            // small files reach sizes 1 and 2 inside the loop, and the later add
                            // from the compression thread makes 3 and starts the upload. Paths can
                            // end up in a different order than the input.
                            if (new_list.size() == list.size()) {
                                upload(new_list, callBack);
                            }
                        }
                    }
                });
            }
        } else {
            // Without compression the original paths are sent unchanged.
            upload(list, callBack);
        }
    }

    private static void upload(List<String> list, final HttpCallback callBack) {
        HttpParams params = new HttpParams();
        // Every file is added under the same "files" key.
        for (int i = 0; i < list.size(); i++) {
            params.put("files", new File(list.get(i)));
        }
        OkGo.<String>post(Urls.upload_resource_url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // A successful response whose body is not a JSON object is also reported
                        // through onError.
                        if (JsonUtils.IsJSONObject(result)) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onError();
                    }

                });
    }

    /**
     * 当图片达到500KB时才进行压缩
     *
     * @param file
     * @param callback
     */
    private static void compress(final File file, final CompressCallback callback) {
        long length = file.length();
        // 500 * 1024 is 512,000 bytes; a file of exactly that size is compressed.
        if (length >= 500 * 1024) {
            // Compression runs off the calling thread, so large files report back on this new
            // thread, while small files report synchronously before compress returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File newFile = CompressHelper.getDefault(App.getInstances()).compressToFile(file);
                    LogUtils.e("newFile=" + newFile.toString());
                    callback.onCallback(newFile);
                }
            }).start();
        } else {
            callback.onCallback(file);
        }
    }


}
