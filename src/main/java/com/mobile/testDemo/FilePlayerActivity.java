package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.entity.BKeys;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;

import java.nio.charset.StandardCharsets;

/**
 * 本地文件界面：播放传入的文件地址（BKeys.Url），没有地址时播放默认的本地录像，显示SDK返回的消息
 */
public class FilePlayerActivity extends Activity implements DataAndMessageCallback {
	private static final String DEFAULT_FILE = "file:///sdcard/test.mp4";
	private NetSDKEngine mNetSDKEngine;
	private TextView mMessageView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_live_player);

		mMessageView = findViewById(R.id.live_message);

		String url = getIntent().getStringExtra(BKeys.Url);
		if (TextUtils.isEmpty(url)) {
			url = DEFAULT_FILE;
		}

		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(Uri.parse(url));
		mNetSDKEngine.setDataAndMessageListener(this);
		mNetSDKEngine.start();
	}

	@Override
	protected void onDestroy() {
		mNetSDKEngine.stop();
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
