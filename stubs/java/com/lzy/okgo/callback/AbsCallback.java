// Stand-in for OkGo's callback base: turns the OkHttp response into T (on OkHttp's thread) and
// is told the outcome on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Logs the cause; callers that override it call super first. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }
}
