// Stand-in for OkGo's request base: collects headers and params, runs the call on OkHttp's
// threads and hands the outcome to the callback on the Android main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, List<File>> files = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.getHeaders());
        return self();
    }

    public R params(Map<String, String> map) {
        params.putAll(map);
        return self();
    }

    public R params(HttpParams httpParams) {
        for (Map.Entry<String, List<File>> entry : httpParams.getFiles().entrySet()) {
            if (!files.containsKey(entry.getKey())) {
                files.put(entry.getKey(), new ArrayList<File>());
            }
            files.get(entry.getKey()).addAll(entry.getValue());
        }
        return self();
    }

    /** The OkHttp request for this call; throws IllegalArgumentException for a bad URL. */
    protected abstract okhttp3.Request buildRequest();

    /**
     * This stub has no cache mode, no retries and no start or finish callbacks, unlike OkGo. Each
     * call gives exactly one onSuccess or onError, posted to the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliverError(callback, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.request().url());
                    }
                    final T body = callback.convertResponse(response);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body));
                        }
                    });
                } catch (Throwable e) {
                    deliverError(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, final Throwable e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(e));
            }
        });
    }
}
