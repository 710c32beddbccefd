// Stand-in for the camera net SDK's engine factory: one engine kind, whatever the address.
package com.mobile.netSDK;

import android.net.Uri;

public class NetSDKEngineFactory {

    public static NetSDKEngine createNetSDKEngine(Uri uri) {
        return new NetSDKEngine(uri);
    }
}
