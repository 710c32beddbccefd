/*
 * onCreate sets the layout, finds the title and message views and calls start with the launch
 * intent. Subclasses override start and picked to change where the address comes from. Each path
 * that gets an address ends in play, which builds an engine for it from NetSDKEngineFactory,
 * registers this activity as the listener and starts it. Message callbacks are posted to the UI
 * thread and appended to the message view; data callbacks are ignored. onDestroy stops the engine
 * if one was made.
 */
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
	protected TextView mTitleView;
	private TextView mMessageView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_live_player);

		mTitleView = findViewById(R.id.live_title);
		mMessageView = findViewById(R.id.live_message);
		// Runs after both views are found, because start and its overrides write to them.
		start(getIntent());
	}

	/**
	 * Plays the address given with the camera's name, else asks the camera list for one.
	 */
	protected void start(Intent intent) {
		mTitleView.setText(intent.getStringExtra(BKeys.Title));
		String url = intent.getStringExtra(BKeys.Url);
		if (TextUtils.isEmpty(url)) {
			pick(0);
		} else {
			play(url);
		}
	}

	/**
	 * Opens the camera list for a live (0) or playback (1) address.
	 */
	protected void pick(int activityName) {
		Intent intent = new Intent(this, CameraListActivity.class);
		intent.putExtra("ActivityName", activityName);
		// picked runs only when the list returns RESULT_OK. A cancelled pick leaves nothing
		// playing.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			picked(data);
		}
	}

	protected void picked(Intent data) {
		// The camera list returns the address under the key CameraInfo.
		play(data.getStringExtra("CameraInfo"));
	}

	protected void play(String url) {
		// The engine is kept in a field so that onDestroy can stop it.
		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(Uri.parse(url));
		mNetSDKEngine.setDataAndMessageListener(this);
		mNetSDKEngine.start();
	}

	@Override
	protected void onDestroy() {
		// The engine is null when nothing was played, for example when the camera list was
		// cancelled.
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
		// Reads the result bytes as UTF-8 text. Each message is appended on its own line.
		final String message = new String(result, StandardCharsets.UTF_8);
		runOnUiThread(() -> mMessageView.append(message + "\n"));
	}
}
