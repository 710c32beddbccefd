// Stand-in for the camera net SDK's engine: keeps the address it was made for and reports through
// the listener's message callback what start and stop do. There is no device here and no network
// call is made, so start reports that no video stream is available and no data ever arrives.
package com.mobile.netSDK;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

public class NetSDKEngine {
    public static final int MESSAGE_START = 1;
    public static final int MESSAGE_STOP = 2;
    public static final int STATE_FAILED = 0;
    public static final int STATE_SUCCEEDED = 1;

    private final Uri uri;
    private DataAndMessageCallback listener;

    NetSDKEngine(Uri uri) {
        this.uri = uri;
    }

    public void setDataAndMessageListener(DataAndMessageCallback listener) {
        this.listener = listener;
    }

    public void start() {
        report(MESSAGE_START, STATE_SUCCEEDED, "connecting " + uri);
        report(MESSAGE_START, STATE_FAILED, "no device reachable at " + uri.getHost() + ": no video stream");
    }

    public void stop() {
        report(MESSAGE_STOP, STATE_SUCCEEDED, "stopped");
    }

    private void report(int type, int state, String message) {
        if (listener != null) {
            listener.onMessageCallback(type, state, message.getBytes(StandardCharsets.UTF_8));
        }
    }
}
