package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.entity.BKeys;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;

import java.nio.charset.StandardCharsets;

/**
 * 直播界面：播放传入的地址（BKeys.Url），显示摄像头名称（BKeys.Title）和SDK返回的消息
 */
public class LivePlayerActivity extends Activity implements DataAndMessageCallback {
	private static final String TAG = "LivePlayerActivity";
	private NetSDKEngine mNetSDKEngine;
	private TextView mMessageView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_live_player);

		TextView titleView = findViewById(R.id.live_title);
		titleView.setText(getIntent().getStringExtra(BKeys.Title));
		mMessageView = findViewById(R.id.live_message);

		String url = getIntent().getStringExtra(BKeys.Url);
		if (TextUtils.isEmpty(url)) {
			Log.e(TAG, "Uri is null!");
			return;
		}

		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(Uri.parse(url));
		mNetSDKEngine.setDataAndMessageListener(this);
		mNetSDKEngine.start();
	}

	@Override
	protected void onDestroy() {
		if (mNetSDKEngine != null) {
			mNetSDKEngine.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onDataCallback(int type, byte[] data, int protocol) {

	}

	@Override
	public void onMessageCallback(int type, int successState, byte[] result) {
		final String message = new String(result, StandardCharsets.UTF_8);
		runOnUiThread(() -> mMessageView.append(message + "\n"));
	}
}
