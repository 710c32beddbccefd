package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.wq.photo.R;

public class DNetSDKActivity extends Activity implements DataAndMessageCallback{
	private static final String TAG = null;
	private Uri mUri;
	private NetSDKEngine mNetSDKEngine;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.demo_activity_dnetsdk);
		
		initPNetSDK();
	}

	private void initPNetSDK() {
		mUri = Uri.parse("hik://203.0.113.222:8000/live/main/ch01?userId=1&channelNo=0&streamType=1");
		if (mUri == null) {
			Log.e(TAG, "Uri is null!");
			return;
		}
		
		// The engine is built from the URI parsed just above.
		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
		mNetSDKEngine.setDataAndMessageListener(this);
	}

	@Override
	public void onDataCallback(int type, byte[] data, int protocol) {
		
	}

	@Override
	public void onMessageCallback(int type, int successState, byte[] result) {
		
	}
}
