/*
 * Receives a request outcome: the result text on success, or a bare error signal.
 */
package com.drarovio.publish.common.callback;

public interface HttpCallback {
    void onSuccess(String result);

    void onError();
}
