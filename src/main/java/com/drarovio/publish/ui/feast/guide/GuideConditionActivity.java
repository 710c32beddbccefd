/*
 * Collects the basic conditions for a guidance check and then opens GuideCheckActivity with them.
 * The user either picks an existing feast record through a dialog, or enters the village, host
 * details and chef by hand; two radio buttons switch which input area is visible. initData fetches
 * the guidance-content categories, and the spinner updates guideId and jsonUrl when the user picks
 * a category. The submit handler validates whichever mode is chosen and packs the values into a
 * Bundle, using the extra keys that GuideCheckActivity reads.
 */
package com.drarovio.publish.ui.feast.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.ActivityUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.ColorEditView;
import com.drarovio.publish.common.view.ColorSpinnerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.dialog.SelectBackupDialog;
import com.drarovio.publish.dialog.SelectChefDialog;
import com.drarovio.publish.dialog.VillageTownDialog;
import com.drarovio.publish.struct.FeastBackupResp;
import com.drarovio.publish.struct.GuideItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指导检查填写主要条件
 */
public class GuideConditionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.option_history)
    RadioButton mOptionHistory;
    @BindView(R.id.check_history)
    ColorTextView mHistory;
    @BindView(R.id.option_input)
    RadioButton mOptionInput;
    @BindView(R.id.input_layout)
    LinearLayout mInputLayout;
    @BindView(R.id.check_villagetown)
    ColorTextView mVillageTown;
    @BindView(R.id.check_hostAddress)
    ColorEditView mHostAddress;
    @BindView(R.id.check_hostName)
    ColorEditView mHostName;
    @BindView(R.id.check_hostPhone)
    ColorEditView mHostPhone;
    @BindView(R.id.check_chef)
    ColorTextView mChefName;
    @BindView(R.id.check_assistantName)
    ColorTextView mAssistantName;
    @BindView(R.id.check_content)
    ColorSpinnerView mGuideContent;
    @BindView(R.id.check_submit)
    Button btnSubmit;
    /**
     * Categories from the last successful getList call; spinner positions match list indices
     * because the titles are added in list order.
     */
    private List<GuideItemResp.GuideItemInfo> list;
    /**
     * Set only by the record dialog and read on submit when history mode is checked.
     */
    private FeastBackupResp.FeastBackupInfo backupInfo;
    private FeastAccount mAccount;
    /**
     * villageId, villageName and chefId are filled in by the pick dialogs and are only used in
     * manual-input mode.
     */
    private String villageId;
    private String villageName;
    private String chefId;
    /**
     * 0 means no category has been chosen, and submit stops with a toast in that case.
     */
    private int guideId;
    private String jsonUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_guide_condition;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void initData() {
        ActivityUtils.addActivity(this);
        txtTitle.setText(R.string.feast_titles_6);
        // The assistant name comes from the stored account and is displayed read-only.
        mAccount = new FeastAccount(mContext);
        mAssistantName.setText(mAccount.getName());
        getList();
        // History mode is the default, and the visibility is also set directly here rather than
        // left to the radio listener.
        mOptionHistory.setChecked(true);
        mHistory.setVisibility(View.VISIBLE);
        mInputLayout.setVisibility(View.GONE);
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

        // Each radio listener acts only when its button becomes checked, so together the two
        // listeners swap the history field and the input layout.
        mOptionHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mHistory.setVisibility(View.VISIBLE);
                    mInputLayout.setVisibility(View.GONE);
                }
            }
        });

        mHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBackupDialog backupDialog = new SelectBackupDialog(mContext);
                backupDialog.show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... args) {
                        // The dialog supplies the chosen record as item and its display text in
                        // args[0].
                        backupInfo = (FeastBackupResp.FeastBackupInfo) item;
                        mHistory.setText(args[0].toString());
                    }
                });
            }
        });

        mOptionInput.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mHistory.setVisibility(View.GONE);
                    mInputLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mVillageTown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog returns the name in args[0] and the id in args[1].
                VillageTownDialog villageTownDialog = new VillageTownDialog(mContext, "action.token");
                villageTownDialog.show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... args) {
                        villageName = (String) args[0];
                        mVillageTown.setText(villageName);
                        villageId = (String) args[1];
                    }
                });
            }
        });

        mChefName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChefDialog chefDialog = new SelectChefDialog(mContext, "action.all.chef");
                chefDialog.show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... args) {
                        // The dialog returns the chef name in args[0] for display and the chef id
                        // in args[1].
                        mChefName.setText((String) args[0]);
                        chefId = (String) args[1];
                    }
                });
            }
        });

        mGuideContent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, because the spinner titles were built from list
                // in the same order.
                guideId = list.get(position).getId();
                jsonUrl = list.get(position).getUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is checked first, whichever input mode is active.
                if (guideId == 0) {
                    ToastUtils.showEmpty(mContext, R.string.guide_content);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("GuideId", guideId);
                bundle.putString("Json", jsonUrl);
                // The start time is taken when submit is tapped, not when the screen opens.
                bundle.putString("StartTime", TimeUtils.getCurrentTime());
                // 是否选择已有备案
                if (mOptionHistory.isChecked()) {
                    // History mode only checks that the record label has text; all record fields
                    // then come from backupInfo.
                    if (TextUtils.isEmpty(mHistory.getText())) {
                        ToastUtils.showEmpty(mContext, R.string.feast_record);
                        return;
                    }
                    bundle.putInt("RecordId", backupInfo.getId());
                    // The numeric ids are converted to strings because GuideCheckActivity reads
                    // VillageId and ChefId as string extras.
                    bundle.putString("VillageId", String.valueOf(backupInfo.getVillage_id()));
                    bundle.putString("VillageName", backupInfo.getVillage_name());
                    bundle.putString("ChefId", String.valueOf(backupInfo.getFeast_chef_id()));
                    bundle.putString("HostName", backupInfo.getHoster());
                    bundle.putString("HostPhone", backupInfo.getHoster_phone());
                    bundle.putString("HostAddress", backupInfo.getHost_address());
                } else {
                    // The checks run in screen order and stop at the first empty field, so only
                    // one toast is shown.
                    if (TextUtils.isEmpty(villageId)) {
                        ToastUtils.showEmpty(mContext, R.string.villagetown);
                        return;
                    }
                    if (TextUtils.isEmpty(mHostAddress.getText())) {
                        // The address label string contains line breaks, which are removed before
                        // it is shown in the toast.
                        ToastUtils.showEmpty(mContext, mContext.getString(R.string.hostAddress).replace("\n", ""));
                        return;
                    }
                    if (TextUtils.isEmpty(mHostName.getText())) {
                        ToastUtils.showEmpty(mContext, R.string.hostName);
                        return;
                    }
                    if (TextUtils.isEmpty(mHostPhone.getText())) {
                        ToastUtils.showEmpty(mContext, R.string.hostPhone);
                        return;
                    }
                    if (TextUtils.isEmpty(chefId)) {
                        ToastUtils.showEmpty(mContext, R.string.feast_chef);
                        return;
                    }
                    // In manual mode, RecordId is not put into the Bundle, so GuideCheckActivity
                    // falls back to its default of 0.
                    bundle.putString("VillageId", villageId);
                    bundle.putString("VillageName", villageName);
                    bundle.putString("ChefId", chefId);
                    bundle.putString("HostName", mHostName.getText());
                    bundle.putString("HostPhone", mHostPhone.getText());
                    bundle.putString("HostAddress", mHostAddress.getText());
                }
                JumpUtils.toSpecActivity(mContext, GuideCheckActivity.class, bundle);
            }
        });

    }

    /**
     * 获取指导内容列表
     */
    private void getList() {
        LoadingDialog.createDialog(mContext);
        Map<String, String> parameters = new HashMap<>();
        // The categories are requested for the logged-in assistant's id.
        parameters.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        HttpUtils.get(parameters, Urls.Feast.guide_category_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(json)) {
                    GuideItemResp resp = JsonUtils.parseObject(json, GuideItemResp.class);
                    if (resp.isSuccess()) {
                        list = resp.getData();
                        List<String> titles = new ArrayList<>();
                        int size = list == null ? 0 : list.size();
                        // Every pass assigns the first entry, so guideId and jsonUrl default to
                        // the first category whenever the list is non-empty. With an empty or null
                        // list, they keep their earlier values.
                        for (int i = 0; i < size; i++) {
                            guideId = list.get(0).getId();
                            jsonUrl = list.get(0).getUrl();
                            titles.add(list.get(i).getTitle());
                        }
                        // The spinner is filled with the titles in list order.
                        mGuideContent.attachDataSource(titles);
                    } else {
                        // When the server reports a failure, its own message is shown.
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
