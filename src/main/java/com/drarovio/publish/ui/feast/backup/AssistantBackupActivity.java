/*
 * Form where a chef assistant files a banquet record for submission. The operator's name and phone
 * from FeastAccount and the current time fill read-only fields. Township, chef, banquet dates and
 * material source are picked in dialogs whose callbacks store ids, dates, counts and raw JSON in
 * fields. Submit checks the required values in a fixed order and toasts the first one missing. It
 * then posts the form as string parameters to the assistant save URL and closes the screen only
 * when the server reports success.
 */
package com.drarovio.publish.ui.feast.backup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.ColorEditView;
import com.drarovio.publish.common.view.ColorSpinnerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.dialog.SelectChefDialog;
import com.drarovio.publish.dialog.SelectFeastDateDialog;
import com.drarovio.publish.dialog.SelectSourceDialog;
import com.drarovio.publish.dialog.VillageTownDialog;
import com.drarovio.publish.struct.CommonResp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 厨师助理提交宴席备案
 */
public class AssistantBackupActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.backup_assistantName)
    FormTextView mOpName;
    @BindView(R.id.backup_assistantPhone)
    FormTextView mOpPhone;
    @BindView(R.id.backup_logTime)
    TextView mLogTime;

    @BindView(R.id.backup_villagetown)
    ColorTextView mVillagetown;
    @BindView(R.id.backup_hostName)
    ColorEditView mHostName;
    @BindView(R.id.backup_hostPhone)
    ColorEditView mHostPhone;
    @BindView(R.id.backup_hostAddress)
    ColorEditView mHostAddress;

    @BindView(R.id.backup_hostTime)
    ColorTextView mHostTime;
    @BindView(R.id.backup_hostReason)
    ColorSpinnerView mHostReason;

    @BindView(R.id.backup_chefName)
    ColorTextView mChefName;
    @BindView(R.id.backup_materialSource)
    ColorTextView mMaterialSource;

    @BindView(R.id.backup_submit)
    Button btnSubmit;

    /**
     * Holds the signed-in assistant's name and phone for display and the id sent as
     * feast_assistant_id.
     */
    private FeastAccount mAccount;
    /**
     * Each field stays null until its dialog callback runs, which is how the submit checks detect
     * an unchosen value. villageId and chefId are ids, startDate is the first banquet day, and
     * extrasJson and materialJson are the raw strings the date and source dialogs return.
     */
    private String villageId, chefId, startDate, extrasJson, materialJson;
    /**
     * Set in the same callback as extrasJson, so once the host-time check passes these hold the
     * dialog's day count, desk count and people count.
     */
    private int hostDuration, deskCount, peopleCount;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Pads the toolbar under the status bar, uses dark status icons, and asks ImmersionBar to
        // handle the soft keyboard so lower form fields stay reachable.
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_titles_5);

        mAccount = new FeastAccount(mContext);
        mOpName.setText(mAccount.getName());
        mOpPhone.setText(mAccount.getPhone());
        // Display only; submit does not send this time.
        mLogTime.setText(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm"));

        // The reason chosen in this spinner is later sent as "source".
        List<String> reasons = Arrays.asList(mContext.getResources().getStringArray(R.array.feast_backup_reason));
        mHostReason.attachDataSource(reasons);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_backup;
    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 选择乡镇
        mVillagetown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VillageTownDialog(mContext, "action.token").show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... extras) {
                        // extras[0] is the display name and extras[1] the id. Only the id is
                        // checked and sent.
                        mVillagetown.setText((String)extras[0]);
                        villageId = (String)extras[1];
                    }
                });
            }
        });

        // 选择厨师
        mChefName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the township dialog: the name is shown and the id is kept in
                // chefId.
                new SelectChefDialog(mContext, "action.all.chef").show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... extras) {
                        mChefName.setText((String)extras[0]);
                        chefId = (String)extras[1];
                    }
                });
            }
        });

        // 选择宴席时间
        mHostTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectFeastDateDialog(mContext).show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... extras) {
                        // The dialog returns its JSON as item and the details as extras: two date
                        // strings and then three ints, so the cast order must match the dialog.
                        extrasJson = (String)item;
                        startDate = (String)extras[0];
                        String endDate = (String)extras[1];
                        // If start and end are equal only one date is shown; otherwise they are
                        // joined as "start-end". Only startDate and hostDuration are sent.
                        mHostTime.setText(startDate.equals(endDate) ? startDate : startDate + "-" + endDate);

                        hostDuration = (int)extras[2];   // 时长（天）
                        deskCount = (int)extras[3];     // 桌数
                        peopleCount = (int)extras[4];   // 人数
                    }
                });
            }
        });

        // 选择原料来源
        mMaterialSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectSourceDialog(mContext).show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... extras) {
                        // The JSON from the dialog is sent as "content"; extras[0] is only the
                        // label.
                        materialJson = (String)item;
                        mMaterialSource.setText((String)extras[0]);
                    }
                });
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in on-screen order and stop at the first gap. The host-time check
                // tests extrasJson, which the same callback sets along with startDate and the
                // counts.
                if(TextUtils.isEmpty(villageId)) {
                    ToastUtils.showEmpty(mContext, R.string.villagetown);
                    return;
                }

                if(TextUtils.isEmpty(mHostName.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.hostName);
                    return;
                }

                if(TextUtils.isEmpty(mHostPhone.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.hostPhone);
                    return;
                }

                if(TextUtils.isEmpty(mHostAddress.getText())) {
                    // The address label contains a line break for the form layout; the break is
                    // removed so the toast reads on one line.
                    ToastUtils.showEmpty(mContext, mContext.getString(R.string.hostAddress).replace("\n", ""));
                    return;
                }

                if(TextUtils.isEmpty(extrasJson)) {
                    ToastUtils.showEmpty(mContext, R.string.hostTime);
                    return;
                }

                if(TextUtils.isEmpty(chefId)) {
                    ToastUtils.showEmpty(mContext, R.string.chefName);
                    return;
                }

                if(TextUtils.isEmpty(materialJson)) {
                    ToastUtils.showEmpty(mContext, R.string.materialSource);
                    return;
                }

                submit();
            }
        });
    }

    // 提交
    private void submit() {
        // 显示加载对话框
        LoadingDialog.createDialog(mContext);

        // The keys are the server's field names and every value is a string, so the ints are
        // converted. The spinner reason goes under "source" while the material JSON goes under
        // "content".
        Map<String, String> params = new HashMap<>();
        params.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        params.put("village_id", villageId);
        params.put("feastchef_id", chefId);
        params.put("hoster", mHostName.getText());
        params.put("hoster_phone", mHostPhone.getText());
        params.put("host_address", mHostAddress.getText());
        params.put("host_time", startDate);
        params.put("host_days", String.valueOf(hostDuration));
        params.put("source", mHostReason.getText());
        params.put("content", materialJson);
        params.put("extras", extrasJson);
        params.put("desk_count", String.valueOf(deskCount));
        params.put("people_count", String.valueOf(peopleCount));

        // Both callbacks dismiss the loading dialog first. A reply that is not a JSON object
        // counts as an error, while a JSON reply always shows its message.
        HttpUtils.postParams(params, Urls.Feast.backup_assistant_save_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp bean = JsonUtils.parseObject(result, CommonResp.class);

                    ToastUtils.showShort(mContext, bean.getMsg());
                    if(bean.isSuccess()) {
                        // Only a successful save closes the form; a refused save keeps the input
                        // so the user can correct it and submit again.
                        finish();
                    }
                }
                else {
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
