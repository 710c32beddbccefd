/*
 * Lets a user enter feast management in one of two ways, chosen with the mode radio group. An
 * assistant is checked by posting phone and password to the server, and the returned assistant is
 * stored in FeastAccount. A real-name filer's name and phone are stored in FeastAccount locally,
 * with no request. Both paths end in toManage, which hands the chosen type on as "Type" and closes
 * this screen. A separate button posts the old and new password for an assistant and stays on this
 * screen.
 */
package com.drarovio.publish.ui.feast.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.ColorEditView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.CommonResp;
import com.drarovio.publish.ui.feast.home.ManageMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Feast login: an assistant with phone and password (Type 0), or a real-name filer with name and
 * phone (Type 1); both open ManageMainActivity. An assistant can also change the password here.
 */
public class FeastLoginActivity extends BaseActivity {

    /**
     * Binds the immersion bar to the toolbar with dark status-bar text. keyboardEnable(true) has
     * the bar library deal with the soft keyboard so the input fields are not covered.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_login;
    }

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.login_mode)
    RadioGroup mMode;
    @BindView(R.id.login_name)
    ColorEditView mName;
    @BindView(R.id.login_phone)
    ColorEditView mPhone;
    @BindView(R.id.login_password)
    ColorEditView mPassword;
    @BindView(R.id.login_new_password)
    ColorEditView mNewPassword;
    @BindView(R.id.login_submit)
    Button btnSubmit;
    @BindView(R.id.login_change)
    Button btnChange;

    // 0 assistant, 1 real-name filer (the "Type" ManageMainActivity reads)
    private int type;
    /**
     * Created in initData. Both login paths write the user into it before toManage runs.
     */
    private FeastAccount mAccount;

    @Override
    public void initData() {
        mAccount = new FeastAccount(mContext);
        txtTitle.setText(R.string.login);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The type field starts at 0, so the assistant rules apply until the group
                // changes. Any checked id other than the assistant button counts as real-name (1),
                // including -1 when the group is cleared.
                type = checkedId == R.id.login_mode_assistant ? 0 : 1;
                int assistantVisibility = type == 0 ? View.VISIBLE : View.GONE;
                // The name field is the reverse of the assistant fields. Name shows only for type
                // 1, while password, new password and the change button show only for type 0.
                mName.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
                mPassword.setVisibility(assistantVisibility);
                mNewPassword.setVisibility(assistantVisibility);
                btnChange.setVisibility(assistantVisibility);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, phone, password and stop at the first empty field
                // with a toast naming it. Name is required only for real-name filers.
                if (type == 1 && TextUtils.isEmpty(mName.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.name);
                    return;
                }
                if (TextUtils.isEmpty(mPhone.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.phone);
                    return;
                }
                // Real-name filers skip the server: name and phone are stored and the screen moves
                // on at once, so their password is never checked.
                if (type == 1) {
                    mAccount.setRealName(mName.getText(), mPhone.getText());
                    toManage();
                    return;
                }
                if (TextUtils.isEmpty(mPassword.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.password);
                    return;
                }
                login();
            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not look at type. It needs phone, the current password in the login
                // password field and the new password.
                if (TextUtils.isEmpty(mPhone.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.phone);
                    return;
                }
                if (TextUtils.isEmpty(mPassword.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.password);
                    return;
                }
                if (TextUtils.isEmpty(mNewPassword.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.new_password);
                    return;
                }
                changePassword();
            }
        });
    }

    private void login() {
        // Both callbacks dismiss the dialog first, so it closes on a network error, on a reply
        // that is not an object and on a failed result alike.
        LoadingDialog.createDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText());
        params.put("password", mPassword.getText());
        HttpUtils.postParams(params, Urls.Feast.assistant_login_url, new HttpCallback() {
            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }

            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                // A reply that is not a JSON object shows a generic error. A JSON object with a
                // failed result shows the server's msg instead.
                if (JsonUtils.IsJSONObject(json)) {
                    CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                    if (resp.isSuccess()) {
                        // data: the assistant (id, name, phone, village_id) and village_level
                        String data = JsonUtils.getJSONObject(json, "data");
                        AssistantInfo info = JsonUtils.parseObject(data, AssistantInfo.class);
                        // village_level is read straight from the data object, not through
                        // AssistantInfo. It is stored together with the assistant's fields before
                        // the screen moves on.
                        mAccount.setAssistant(info.getId(), info.getName(), info.getPhone(),
                                info.getVillage_id(), JsonUtils.getInt(data, "village_level"));
                        toManage();
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }
        });
    }

    private void changePassword() {
        LoadingDialog.createDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText());
        // The login password field supplies the old password, so the user types the current
        // password there and the new one below it.
        params.put("old_password", mPassword.getText());
        params.put("new_password", mNewPassword.getText());
        HttpUtils.postParams(params, Urls.Feast.assistant_editpsw_url, new HttpCallback() {
            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }

            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(json)) {
                    CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                    if (resp.isSuccess()) {
                        // Both password fields are cleared only on success. The user stays on this
                        // screen, and nothing is written to FeastAccount.
                        mPassword.setText("");
                        mNewPassword.setText("");
                        ToastUtils.showShort(mContext, R.string.password_changed);
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }
        });
    }

    /**
     * type is read when this runs. ManageMainActivity gets it under the key Type, and finish
     * removes the login screen, so Back from there does not return here.
     */
    private void toManage() {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        JumpUtils.toSpecActivity(mContext, ManageMainActivity.class, bundle);
        finish();
    }
}
