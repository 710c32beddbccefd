package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.mobile.util.CLog;
import com.wq.photo.R;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraListActivity extends Activity implements View.OnClickListener {

	private Button mGetCameraInfoBtn = null;
	/**
	 * CAMERA_INFO is the result extra that carries the stream string; ACTIVITY_NAME is the launch
	 * extra that init reads.
	 */
	private final String CAMERA_INFO = "CameraInfo";
	private final String ACTIVITY_NAME = "ActivityName";

	private static final String TAG = "CameraListActivity";
	/**
	 * True for ACTIVITY_NAME 1 and false for 0; any other value leaves it at its default of false.
	 */
	private boolean isPlayBack = false;
	private int mLoginId = -1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.demo_activity_camera_list);

		this.getView();
		this.init();
	}

	private void getView() {
		// The button is found by a drawable resource id, the same id that the first case in
		// onClick matches.
		mGetCameraInfoBtn = this.findViewById(R.drawable.abc_ic_clear_material);
		mGetCameraInfoBtn.setOnClickListener(this);
	}

	private void init() {
		int winIndex = getIntent().getIntExtra(ACTIVITY_NAME, 0);
		if (1 == winIndex) {
			isPlayBack = true;
		} else if (0 == winIndex) {
			isPlayBack = false;
		}
	}

	@Override
	public void onClick(View v) {
		// Live cases act only when isPlayBack is false and playback cases only when it is true, so
		// a click in the other mode does nothing.
		switch (v.getId()) {
		case R.drawable.abc_ic_clear_material:
			if (!isPlayBack) {
				getCameraInfo();
			}
			break;
		case R.drawable.abc_ic_commit_search_api_mtrl_alpha:
			if (!isPlayBack) {
				getDLiveCameraInfo();
			}
			break;
		case R.drawable.abc_ic_go_search_api_material:
			if (isPlayBack) {
				getPlatfromPlayback();
			}
			break;
		case R.drawable.abc_ic_menu_copy_mtrl_am_alpha:
			if (isPlayBack) {
				getPlaybackCameraInfo();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hands back a fixed RTSP string and closes at once, with no network call.
	 */
	private void getCameraInfo() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(CAMERA_INFO, "rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:12345?");
		this.setResult(Activity.RESULT_OK, resultIntent);
		this.finish();
	}

	private void getPlatfromPlayback() {
		Intent resultIntent = new Intent();
		String tempString = "";

		// Overwritten before finish by the full string, since the later putExtra on the same key
		// wins.
		resultIntent.putExtra(CAMERA_INFO, ""); // cameraInfo

		long millisTime = 0;
		
		Calendar startCalendar = Calendar.getInstance();
		// Calendar months are zero-based, so 11 is December. Start and end lie ten minutes apart,
		// 15:10:00 to 15:20:00, and set leaves the millisecond field as getInstance gave it.
		startCalendar.set(2012, 11, 12, 15, 10, 00); // 设置回放开始时间
		millisTime = startCalendar.getTimeInMillis();
		CLog.e(getClass().getSimpleName(), "long millis time: " + millisTime);

		startCalendar.set(2012, 11, 12, 15, 20, 00); // 设置回放结束时间
		long endMillisTime = startCalendar.getTimeInMillis();

		tempString = "rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=87944b73223e44428e9bd4d339067cc9&playMode=0";

		// A '|' separates the base URL from the appended startTime, endTime, deviceName and
		// devicePassword pairs.
		tempString += "|" + "&" + "startTime" + "=" + millisTime;
		
		tempString += "&" + "endTime" + "=" + endMillisTime;
		
		tempString += "&" + "deviceName" + "=" + "admin";

		tempString += "&" + "devicePassword" + "=" + "12345";

		// Splitting on any of &, ;, / or | turns the string into pieces such as
		// startTime=<millis>; this first pass only logs them.
		String[] mStrings = tempString.split("[&;/|]");
		for (String tempString1 : mStrings) {
			CLog.e(getClass().getSimpleName(), "tempString: "
					+ tempString1);
		}
		String patternStrngs = "startTime";
		mStrings = tempString.split("[&;/|]");
		for (String tempString1 : mStrings) {
			CLog.e(getClass().getSimpleName(), "tempString1: "
					+ tempString1);
			
			// The ^ anchor followed by name= means only a piece that starts with startTime= and
			// has a value matches, so just that piece is logged again.
			Pattern pattern = Pattern.compile("^" + patternStrngs + "=.+", Pattern.MULTILINE + Pattern.DOTALL);
			
			Matcher matcher = pattern.matcher(tempString1);

			if (matcher.find()) {			
				CLog.e(getClass().getSimpleName(), "tempString2: "
						+ matcher.group());			
			}	
		}

		// setResult keeps this same Intent object, so the extras added below still reach the
		// caller on finish.
		this.setResult(Activity.RESULT_OK, resultIntent);

		resultIntent.putExtra("StartTime", millisTime);
		resultIntent.putExtra("EndTime", endMillisTime); // 需要与URL里面的时间一致

		resultIntent.putExtra(CAMERA_INFO, tempString);

		this.finish();
	}

	// The device login and file search block, so both device buttons run them off the main thread
	// and answer on it.
	private void getDLiveCameraInfo() {
		new Thread(() -> {
			Intent resultIntent = new Intent();
			String tempString = createLiveUrl();
			resultIntent.putExtra(CAMERA_INFO, tempString); // cameraInfo

			runOnUiThread(() -> {
				this.setResult(Activity.RESULT_OK, resultIntent);
				this.finish();
			});
		}).start();
	}

	private void getPlaybackCameraInfo() {
		new Thread(() -> {
			Intent resultIntent = new Intent();

			resultIntent.putExtra(CAMERA_INFO, createPlaybackUrl()); // cameraInfo

			Calendar calendar = Calendar.getInstance();
			// Month 10 is November, and 0x0A, 0x17 and 0x3b are 10, 23 and 59, so the extras span
			// 10:00:00 to 23:59:59 on the 4th.
			calendar.set(2014, 10, 0x04, 0x0A, 0x00, 0x00);
			resultIntent.putExtra("StartTime", calendar.getTimeInMillis());
			calendar.set(2014, 10, 0x04, 0x17, 0x3b, 0x3b);
			resultIntent.putExtra("EndTime", calendar.getTimeInMillis());

			runOnUiThread(() -> {
				this.setResult(Activity.RESULT_OK, resultIntent);
				this.finish();
			});
		}).start();
	}

	private long getPlayEndTime() {
		long millisTime = 0x00;

		return millisTime;
	}

	/**
	 * Initialises the SDK and logs in, then runs a file search on one channel for one day. It only
	 * logs what it finds; the search results are not returned, just the login id.
	 */
	private int loginDevice() {
		final String dvrIP = "10.20.53.67";
		final int dvrPort = 8000;
		final String userName = "admin";
		final String password = "12345";

		HCNetSDK hcNetSDK = HCNetSDK.getInstance();
		hcNetSDK.NET_DVR_Init();

		NET_DVR_DEVICEINFO_V30 devInfo = new NET_DVR_DEVICEINFO_V30();
		CLog.e(getClass().getSimpleName(),
				"NetSDKVersion: netsdkVersion"
						+ hcNetSDK.NET_DVR_GetSDKVersion());
		mLoginId = hcNetSDK.NET_DVR_Login_V30(dvrIP, dvrPort, userName,
				password, devInfo);

		if (mLoginId < 0) {
			CLog.e(getClass().getSimpleName(),
					"loginDevice loginId < 0 And LastError: "
							+ hcNetSDK.NET_DVR_GetLastError());
		}

		// 0x24 is channel 36, the same channel both URL builders put into channelNo.
		int fileCh = 0x24;
		NET_DVR_FILECOND fileCond = new NET_DVR_FILECOND();
		fileCond.dwFileType = 0x00ff;
		fileCond.lChannel = fileCh;
		fileCond.dwIsLocked = 0x00ff;
		fileCond.dwUseCardNo = 0x00;
		// 0x07de, 0x0b and 0x04 are 2014, 11 and 4. The stop time 0x17:0x3b:0x3b is 23:59:59, so
		// the search covers that whole day.
		fileCond.struStartTime.dwYear = 0x07de;
		fileCond.struStartTime.dwMonth = 0x0b;
		fileCond.struStartTime.dwDay = 0x04;
		fileCond.struStartTime.dwHour = 0x00;
		fileCond.struStartTime.dwMinute = 0x00;
		fileCond.struStartTime.dwSecond = 0x00;

		fileCond.struStopTime.dwYear = 0x07de;
		fileCond.struStopTime.dwMonth = 0x0b;
		fileCond.struStopTime.dwDay = 0x04;
		fileCond.struStopTime.dwHour = 0x17;
		fileCond.struStopTime.dwMinute = 0x3b;
		fileCond.struStopTime.dwSecond = 0x3b;

		int fileHandle = hcNetSDK.NET_DVR_FindFile_V30(mLoginId, fileCond);
		if (fileHandle < 0) {
			CLog.e(getClass().getSimpleName(),
					"loginDevice NET_DVR_FindFile_V30 fail LastError: "
							+ hcNetSDK.NET_DVR_GetLastError());
		} else {
			CLog.e(getClass().getSimpleName(),
					"loginDevice fileHandle: " + fileHandle);
		}

		NET_DVR_FINDDATA_V30 fileData = new NET_DVR_FINDDATA_V30();
		int count = 0;
		// NET_DVR_ISFINDING repeats the call at once with no wait. Each success logs fileData's
		// fields and increments count, while no-file, no-more-file or any other code ends the
		// loop.
		while (true) {

			int result = hcNetSDK.NET_DVR_FindNextFile_V30(fileHandle, fileData);
			if (result == HCNetSDK.NET_DVR_ISFINDING) {
				CLog.i(TAG, "loginDevice find file NET_DVR_ISFINDING");
				continue;
			} else if (result == HCNetSDK.NET_DVR_FILE_SUCCESS) {
				CLog.i(TAG, "loginDevice" + count
						+ " find file success, file info");
				CLog.i(TAG, "loginDevice" + count + " file sFileName"
						+ fileData.sFileName);
				CLog.i(TAG, "loginDevice" + count + " file byFileType"
						+ fileData.byFileType);
				CLog.i(TAG, "loginDevice" + count + " file byLocked"
						+ fileData.byLocked);
				CLog.i(TAG, "loginDevice" + count + " file dwFileSize"
						+ fileData.dwFileSize);
				CLog.i(TAG, "loginDevice" + count + " file struStartTime"
						+ fileData.struStartTime.ToString());
				CLog.i(TAG, "loginDevice" + count + " file struStopTime"
						+ fileData.struStopTime.ToString());
				CLog.i(TAG, "loginDevice" + count + " file byRes"
						+ fileData.byRes);
				CLog.i(TAG, "loginDevice" + count + " file sCardNum"
						+ fileData.sCardNum);
				count++;
			} else if (result == HCNetSDK.NET_DVR_FILE_NOFIND
					|| result == HCNetSDK.NET_DVR_NOMOREFILE) {
				CLog.i(TAG, "loginDevice no file or no more file");
				break;
			} else {
				CLog.i(TAG, "loginDevice find file fail for illegal get file state");
				break;
			}
		}

		// Closes the search only if NET_DVR_FindFile_V30 returned a handle.
		if (fileHandle >= 0) {
			hcNetSDK.NET_DVR_FindClose_V30(fileHandle);
		}
		CLog.i(TAG, "loginDevice success");
		// The success line is logged whatever happened above; the returned id is the login result,
		// negative on failure.
		return mLoginId;
	}

	private String createLiveUrl() {
		int loginId = loginDevice();
		
		// Only -1 returns the empty string; any other value goes into the URL as userid.
		if (-1 == loginId) {
			return "";
		}
		final String dvrIP = "10.20.53.67";
		final int dvrPort = 8000;
		final int fileCh = 0x24;
		final int streamType = 0x01; // 0主码流，1子码流
		String url;
		url = "hik://";
		url += dvrIP;
		url += ":";
		url += dvrPort;
		url += "/";

		final String actionLive = "live";
		url += actionLive;

		url += "/";
		String strAppend = "userid=" + loginId;
		strAppend += "&";
		strAppend += "channelNo=" + fileCh;
		strAppend += "&";
		strAppend += "streamType=" + streamType;
		url += strAppend;
		return url;
	}

	private String createPlaybackUrl() {
		int loginId = loginDevice();
		
		if (-1 == loginId) {
			return "";
		}

		final String dvrIP = "10.20.53.67";
		final int dvrPort = 8000;
		final int fileCh = 0x24;

		final int streamType = 0x01; // 0主码流，1子码流

		long millisTime = 0x00;
		
		Calendar startCalendar = Calendar.getInstance();
		// Month 10 is November, the same day loginDevice searches. The window runs from 00:00:00
		// to 0x17:0x3b:0x3b, that is 23:59:59.
		startCalendar.set(2014, 10, 0x04, 0x00, 0x00, 0x00); // 设置回放开始时间
		millisTime = startCalendar.getTimeInMillis();
		CLog.e(getClass().getSimpleName(), "long millis time: " + millisTime);
		long startTime = millisTime;
		startCalendar.set(2014, 10, 0x04, 0x17, 0x3b, 0x3b); // 设置回放结束时间
		millisTime = startCalendar.getTimeInMillis();
		CLog.e(getClass().getSimpleName(), "long millis time: " + millisTime);
		long endTime = millisTime;


		String url = "hik://";
		url += dvrIP;
		url += ":";
		url += dvrPort;
		url += "/";

		final String actionVod = "vodbytime";
		url += actionVod;

		url += "/";

		final String fileName = "userid.mp4";
		url += fileName;

		url += "?";

		String strAppend = "userid=" + loginId;
		strAppend += "&";
		strAppend += "channelNo=" + fileCh;
		strAppend += "&";
		strAppend += "streamType=" + streamType;
		strAppend += "&";
		strAppend += "startTime=" + startTime;
		strAppend += "&";
		strAppend += "endTime=" + endTime;
		url += strAppend;
		return url;
	}
}
