package com.drarovio.publish.common.utils;

import android.content.Context;
import android.content.Intent;

import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.BKeys;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.CameraInfo;
import com.drarovio.publish.struct.CommonResp;
import com.hikvision.netsdk.HCNetSDK;
import com.mobile.testDemo.LivePlayerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频监控：初始化SDK，获取摄像头播放地址并打开直播页面
 */
public class CameraUtils {

    private Context mContext;

    public CameraUtils(Context context) {
        mContext = context;
    }

    /**
     * 初始化视频监控SDK
     */
    public static void init() {
        HCNetSDK.getInstance().NET_DVR_Init();
    }

    /**
     * 获取摄像头的播放地址，打开直播页面
     */
    public void loadCamera(final CameraInfo info) {
        LoadingDialog.createDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("id", info.getId());
        HttpUtils.get(params, Urls.get_camera_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    if (resp.isSuccess()) {
                        Intent intent = new Intent(mContext, LivePlayerActivity.class);
                        intent.putExtra(BKeys.Url, JsonUtils.getString(result, "data"));
                        intent.putExtra(BKeys.Title, info.getName());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }
        });
    }
}
