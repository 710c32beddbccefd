/*
 * initData fills the title and a version label once. bindListener then wires three clicks: back,
 * the privacy link and feedback submit. The privacy address is read from ConfigKeeper on each
 * click and passed to WebviewActivity under the key Html, so it always reflects the last stored
 * value. Feedback is trimmed, refused if empty and posted as a single content parameter. The
 * feedback box is cleared only when the server reports success.
 */
package com.drarovio.publish.ui.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.ConfigKeeper;
import com.drarovio.publish.common.utils.AppUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.CommonResp;
import com.drarovio.publish.ui.news.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置：当前版本、隐私政策（启动页保存的地址）、意见反馈
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_setting_privacy)
    TextView tvPrivacy;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void initImmersionBar() {
        // Same toolbar and keyboard setup as the other screens. keyboardEnable(true) keeps the
        // feedback box clear of the soft keyboard.
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.title_setting);
        // Puts V in front of the version name, so 1.2.0 shows as V1.2.0.
        tvVersion.setText("V" + new AppUtils(mContext).getVersionName());
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // Back goes through onBackPressed rather than finish, so any onBackPressed override still
        // applies.
        btnBack.setOnClickListener(v -> onBackPressed());

        //隐私政策
        tvPrivacy.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("Html", new ConfigKeeper(mContext).getPrivacyUrl());
            JumpUtils.toSpecActivity(mContext, WebviewActivity.class, bundle);
        });

        //提交反馈
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed first, so text made only of spaces counts as empty and is never sent. The
        // trimmed text is what gets posted.
        String content = etFeedback.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showEmpty(mContext, R.string.feedback_content);
            return;
        }
        LoadingDialog.createDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        HttpUtils.postParams(params, Urls.feedback_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed before the isActive check, so it never stays up. After
                // that, views are touched only while isActive is true.
                LoadingDialog.dismissDialog();
                if (!isActive) return;
                // A reply that is not an object gives a generic error. A failed result shows the
                // server's msg and keeps the text for another try.
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    if (resp.isSuccess()) {
                        etFeedback.setText("");
                        ToastUtils.showShort(mContext, R.string.feedback_success);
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
