package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.drarovio.publish.R;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;

import java.nio.charset.StandardCharsets;

/**
 * 点播界面：按时间回放传入的地址（CameraInfo，StartTime 至 EndTime），没有地址时从摄像头列表选一个录像，显示SDK返回的消息
 */
public class VodPlayerActivity extends Activity implements DataAndMessageCallback {
	private static final String CAMERA_INFO = "CameraInfo";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private NetSDKEngine mNetSDKEngine;
	private TextView mTitleView;
	private TextView mMessageView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_live_player);

		mTitleView = findViewById(R.id.live_title);
		mMessageView = findViewById(R.id.live_message);

		if (TextUtils.isEmpty(getIntent().getStringExtra(CAMERA_INFO))) {
			Intent intent = new Intent(this, CameraListActivity.class);
			intent.putExtra("ActivityName", 1);
			startActivityForResult(intent, 0);
			return;
		}
		play(getIntent());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			play(data);
		}
	}

	private void play(Intent intent) {
		mTitleView.setText(getString(R.string.demo_vod_time,
				DateFormat.format(TIME_FORMAT, intent.getLongExtra("StartTime", 0)),
				DateFormat.format(TIME_FORMAT, intent.getLongExtra("EndTime", 0))));

		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(Uri.parse(intent.getStringExtra(CAMERA_INFO)));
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
