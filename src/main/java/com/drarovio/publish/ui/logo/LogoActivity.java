/*
 * Splash screen that shows the logo and app version, fetches the remote config, and holds startup
 * until the user has agreed to the privacy terms. If agreement is already stored, loadData runs at
 * once. Otherwise a privacy dialog either closes the activity or saves the agreement and then
 * calls loadData. loadData starts crash reporting and camera setup, runs the countdown and
 * broadcasts "action.all" to FeastReceiver. The home page opens either from the skip button or
 * when the countdown ends, and isClick keeps those two paths from both opening it.
 */
package com.drarovio.publish.ui.logo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseFullActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.ConfigKeeper;
import com.drarovio.publish.common.utils.AppUtils;
import com.drarovio.publish.common.utils.CameraUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.view.CountDownCircleView;
import com.drarovio.publish.dialog.PrivacyDialog;
import com.drarovio.publish.struct.ConfigResp;
import com.drarovio.publish.ui.HomepageActivity;
import com.drarovio.publish.ui.feast.FeastReceiver;
import com.tencent.bugly.crashreport.CrashReport;

public class LogoActivity extends BaseFullActivity {

    @BindView(R.id.img_logo)
    ImageView imgLogo;

    @BindView(R.id.logo_countdown)
    CountDownCircleView mCircleView;

    @BindView(R.id.btn_jump)
    Button btnJump;

    @BindView(R.id.tv_version)
    TextView txtVersion;

    /**
     * Set only by the skip button, so a countdown that ends after the button was pressed does not
     * open the home page a second time.
     */
    private boolean isClick = false;

    private ConfigKeeper configKeeper;

    @Override
    public void initData() {
        imgLogo.setImageResource(R.drawable.welcome);

        txtVersion.setText("V" + new AppUtils(mContext).getVersionName());

        configKeeper = new ConfigKeeper(mContext);

        //获取接口配置
        getConfigs();

        //判断是否已同意
        if (configKeeper.isAgreePrivacy()) {
            loadData();
        } else {
            PrivacyDialog dialog = PrivacyDialog.newInstance();
            dialog.setDialogListener(new OnDialogClickListener() {
                @Override
                public void onLeftClick(Object... obj) {
                    finish();
                }

                @Override
                public void onRightClick(Object... obj) {
                    configKeeper.agreePrivacy();
                    loadData();
                }
            });
            dialog.show(getSupportFragmentManager());
        }
        // Runs after loadData when agreement was already stored, so the countdown can start before
        // its end listener is set here.
        bindListener();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // Tapping the circle only stops the countdown: it neither sets isClick nor opens the home
        // page.
        mCircleView.setOnClickListener(v ->
                mCircleView.stopCountDown());

        // Opens the home page when the countdown ends, unless the skip button already did or the
        // splash was closed with back.
        mCircleView.setOnCountDownListener(() -> {
            if (!isClick && isActive) {
                JumpUtils.toSpecActivity(mContext, HomepageActivity.class);
                finish();
            }
        });

        btnJump.setOnClickListener(v -> {
            isClick = true;
            JumpUtils.toSpecActivity(mContext, HomepageActivity.class);
            finish();
        });
    }

    private void getConfigs() {
        HttpUtils.get(Urls.get_config_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a JSON object whose success flag is set replaces the stored privacy URL;
                // any other body leaves the saved value unchanged.
                if (JsonUtils.IsJSONObject(result)) {
                    ConfigResp resp = JsonUtils.parseObject(result, ConfigResp.class);
                    if (resp.isSuccess())
                        configKeeper.setPrivacyUrl(resp.getData().getPrivacy_url());
                }
            }

            // Failures are ignored, so the privacy URL saved from an earlier launch stays in use.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        //开启Bugly日志抓取
        initCrash();

        //初始化视频监控
        initVMS();

        mCircleView.setVisibility(View.VISIBLE);
        mCircleView.startCountDown();

        //发送广播给FeastReceiver
        Intent intent = new Intent(mContext, FeastReceiver.class);
        intent.setAction("action.all");
        sendBroadcast(intent);
    }

    private void initVMS() {
        CameraUtils.init();
    }


    /**
     * Sets up Bugly crash reporting with the app name as its channel and the application context
     * rather than the activity.
     */
    private void initCrash() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = AppUtils.getProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(new AppUtils(getApplicationContext()).getAppName());
        // Uploads only from the main process, or when the process name can't be read. For example,
        // package com.drarovio.publish running as process com.drarovio.publish:remote gives false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), strategy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logo;
    }

}
