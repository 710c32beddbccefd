package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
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
 * 直播界面：播放传入的地址（BKeys.Url），没有地址时从摄像头列表选一个直播地址，显示摄像头名称（BKeys.Title）和SDK返回的消息
 */
public class LivePlayerActivity extends Activity implements DataAndMessageCallback {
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
			Intent intent = new Intent(this, CameraListActivity.class);
			intent.putExtra("ActivityName", 0);
			startActivityForResult(intent, 0);
			return;
		}
		play(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			play(data.getStringExtra("CameraInfo"));
		}
	}

	private void play(String url) {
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
