/*
 * Handles both the launch and the list result the same way. An intent that carries CameraInfo goes
 * straight to picked; otherwise the camera list opens in playback mode (1), and its result reaches
 * the same picked.
 */
package com.mobile.testDemo;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.drarovio.publish.R;

/**
 * 点播界面：按时间回放传入的地址（CameraInfo，StartTime 至 EndTime），没有地址时从摄像头列表选一个录像，显示SDK返回的消息
 */
public class VodPlayerActivity extends LivePlayerActivity {
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	@Override
	protected void start(Intent intent) {
		if (TextUtils.isEmpty(intent.getStringExtra("CameraInfo"))) {
			pick(1);
		} else {
			picked(intent);
		}
	}

	@Override
	protected void picked(Intent data) {
		// StartTime and EndTime are read as longs, 0 when missing, and formatted with TIME_FORMAT.
		// super.picked then plays the CameraInfo address.
		mTitleView.setText(getString(R.string.demo_vod_time,
				DateFormat.format(TIME_FORMAT, data.getLongExtra("StartTime", 0)),
				DateFormat.format(TIME_FORMAT, data.getLongExtra("EndTime", 0))));
		super.picked(data);
	}
}
