// Stand-in for OkGo's HttpLoggingInterceptor: passes each request on. The app installs it with
// Level.OFF only, at which nothing is logged, so the stand-in logs nothing.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public HttpLoggingInterceptor(String tag) {
    }

    public void setColorLevel(Level level) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
