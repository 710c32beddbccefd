// Stand-in for the camera net SDK's callback: stream data and engine messages.
package com.mobile.netSDK;

public interface DataAndMessageCallback {
    void onDataCallback(int type, byte[] data, int protocol);

    void onMessageCallback(int type, int successState, byte[] result);
}
