/*
 * Menu screen that opens one of three player activities by button: live, on-demand or local file.
 * onClick maps each drawable id to a goTo method that starts the matching activity; any other id
 * is ignored.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wq.photo.R;

public class DemosActivity extends Activity implements View.OnClickListener {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.demo_activity_demos);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.drawable.abc_ic_star_black_48dp:

			goToLive();
			break;
		case R.drawable.abc_ic_star_half_black_16dp:

			goToVodPlayer();
			break;
		case R.drawable.abc_ic_star_half_black_36dp:
			goToFilePlayer();
			break;
		}
	}

	/**
	 * 
	 * @Description: 跳转到直播界面
	 */
	private void goToLive()
	{
		// Started with no extras, so the player receives no URL or file from this screen.
		Intent intent = new Intent(this, LivePlayerActivity.class);
		startActivity(intent);
	}

	/**
	 * 
	 * @Description: 跳转到点播界面
	 */
	private void goToVodPlayer()
	{
		Intent intent = new Intent(this, VodPlayerActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 
	 * @Description:跳转到本地文件
	 */
	private void goToFilePlayer()
	{
		Intent intent = new Intent(this, FilePlayerActivity.class);
		startActivity(intent);
	}
}
