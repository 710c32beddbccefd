/*
 * Keeps LivePlayerActivity's layout and message display but replaces start, so the title is never
 * set and the camera list is never opened.
 */
package com.mobile.testDemo;

import android.content.Intent;
import android.text.TextUtils;

import com.drarovio.publish.common.entity.BKeys;

/**
 * 本地文件界面：播放传入的文件地址（BKeys.Url），没有地址时播放默认的本地录像，显示SDK返回的消息
 */
public class FilePlayerActivity extends LivePlayerActivity {
	private static final String DEFAULT_FILE = "file:///sdcard/test.mp4";

	@Override
	protected void start(Intent intent) {
		String url = intent.getStringExtra(BKeys.Url);
		play(TextUtils.isEmpty(url) ? DEFAULT_FILE : url);
	}
}
