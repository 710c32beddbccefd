/*
 * Shows one feast backup record for review and lets the reviewer approve or refuse it. initData
 * reads an edit type and a JSON-encoded record from the launching intent, fills the text views,
 * and builds the date and material lists from JSON arrays embedded in the record. bindListener
 * wires the back button and the two decision buttons, and a refusal first collects a reason
 * through an edit dialog. Both decisions go through examine, which posts the decision and closes
 * the screen with RESULT_OK once the server reports success.
 */
package com.drarovio.publish.ui.feast.backup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.FeastDateAdapter;
import com.drarovio.publish.adapter.FeastSourceAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.ColorRecyclerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.dialog.CommonEditDialog;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.CommonResp;
import com.drarovio.publish.struct.FeastBackupResp;
import com.drarovio.publish.struct.FeastDateInfo;
import com.drarovio.publish.struct.FeastSourceInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//备案审批详情
public class BackupDetailActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.backup_backuperName)
    FormTextView mBackuperName;
    @BindView(R.id.backup_backuperPhone)
    FormTextView mBackuperPhone;
    @BindView(R.id.backup_backuperTime)
    TextView mBackuperTime;
    @BindView(R.id.backup_villagetown)
    ColorTextView mVillagetown;
    @BindView(R.id.backup_hostName)
    ColorTextView mHostName;
    @BindView(R.id.backup_hostPhone)
    ColorTextView mHostPhone;
    @BindView(R.id.backup_hostAddress)
    ColorTextView mHostAddress;
    @BindView(R.id.backup_hostReason)
    ColorTextView mHostReason;
    @BindView(R.id.backup_hostTime)
    ColorRecyclerView mHostTime;

    @BindView(R.id.backup_chefName)
    ColorTextView mChefName;
    @BindView(R.id.backup_chefPhone)
    ColorTextView mChefPhone;
    @BindView(R.id.backup_materialSource)
    ColorRecyclerView mMaterialSource;

    @BindView(R.id.backup_examine_btn_yes)
    Button mExamineBtnYes;
    @BindView(R.id.backup_examine_btn_no)
    Button mExamineBtnNo;
    @BindView(R.id.backup_examine_layout)
    LinearLayout mExamineLayout;

    /**
     * Supplies the assistant id that is sent with each decision.
     */
    private FeastAccount mAccount;
    /**
     * Edit type from the intent's "Type" extra. It is only compared against Show, to decide
     * whether the decision controls may appear.
     */
    private int                 type;
    /**
     * Record parsed from the intent's "Json" extra. examine reads its id when a decision button is
     * clicked.
     */
    private FeastBackupResp.FeastBackupInfo info;

    /**
     * Filled only when the record's extras string is a JSON array. Otherwise it stays null and the
     * time list gets no adapter.
     */
    private List<FeastDateInfo>   dateList;
    private FeastDateAdapter dateAdapter;
    /**
     * Follows the same rule as the date list, using the content string and the material list.
     */
    private List<FeastSourceInfo>   sourceList;
    private FeastSourceAdapter sourceAdapter;


    @Override
    public int getLayoutId() {
        // This layout must hold every view id bound to the fields above, or binding throws.
        return R.layout.activity_feast_backup_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Fits the toolbar below the status bar and asks for dark status-bar text.
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_backup_detail);

        mAccount = new FeastAccount(mContext);
        // Both extras come from the same bundle, so the caller must put an int under "Type" and a
        // JSON string under "Json".
        type = getIntent().getExtras().getInt("Type");
        info = JsonUtils.parseObject(getIntent().getExtras().getString("Json"), FeastBackupResp.FeastBackupInfo.class);

        // Type Show hides the approve/refuse controls whatever the status. Otherwise only status 0
        // shows them; any status outside 0–2 leaves the layout's visibility as declared in XML.
        if (type == FeastConstant.EditType.Show) {
            mExamineLayout.setVisibility(View.GONE);
        } else if (info.getStatus_flag() == 0) {
            mExamineLayout.setVisibility(View.VISIBLE);
            mExamineBtnYes.setVisibility(View.VISIBLE);
            mExamineBtnNo.setVisibility(View.VISIBLE);
        } else if (info.getStatus_flag() == 1) {
            mExamineLayout.setVisibility(View.GONE);
        } else if (info.getStatus_flag() == 2) {
            mExamineLayout.setVisibility(View.GONE);
        }

        //备案人:优先管理员,其次小管家,最后申报人
        if (!TextUtils.isEmpty(info.getManager_name())) {
            mBackuperName.setText(info.getManager_name());
        } else if (!TextUtils.isEmpty(info.getFeast_assistant_name())) {
            mBackuperName.setText(info.getFeast_assistant_name());
        } else if (!TextUtils.isEmpty(info.getName())) {
            mBackuperName.setText(info.getName());
        }
        // The phone follows the same checks as the name, so it always belongs to whoever is shown.
        // For example, if the manager name is empty and the assistant name is set, the assistant's
        // phone is used even when a manager phone exists. If all three names are empty, neither
        // view is set.
        if (!TextUtils.isEmpty(info.getManager_name())) {
            mBackuperPhone.setText(info.getManager_phone());
        } else if (!TextUtils.isEmpty(info.getFeast_assistant_name())) {
            mBackuperPhone.setText(info.getFeast_assistant_phone());
        } else if (!TextUtils.isEmpty(info.getName())) {
            mBackuperPhone.setText(info.getPhone());
        }
        mBackuperTime.setText(info.getLog_time());
        mVillagetown.setText(info.getVillage_name());
        mHostName.setText(info.getHoster());
        mHostPhone.setText(info.getHoster_phone());
        mHostAddress.setText(info.getHost_address());
        // The reason view shows the record's source field.
        mHostReason.setText(info.getSource());
        mChefName.setText(info.getFeast_chef_name());
        mChefPhone.setText(info.getFeast_chef_phone());

        // The extras string holds the feast dates. A value that is not a JSON array skips the list
        // setup instead of failing.
        if (JsonUtils.IsJSONArray(info.getExtras())) {
            dateList = JsonUtils.parseArray(info.getExtras(), FeastDateInfo.class);
            // The adapter is built with the Show edit type, whatever type this screen was opened
            // with.
            dateAdapter = new FeastDateAdapter(mContext, FeastConstant.EditType.Show);
            dateAdapter.setList(dateList);
            mHostTime.setLayoutManager(new LinearLayoutManager(mContext));
            mHostTime.addItemDecoration(new LinearLayoutDecoration());
            // Nested scrolling is turned off so the list does not scroll on its own inside the
            // page.
            mHostTime.setNestedScrollingEnabled(false);
            mHostTime.setAdapter(dateAdapter);
        }
        // The content string holds the material sources and is handled exactly like the date list.
        if (JsonUtils.IsJSONArray(info.getContent())) {
            sourceList = JsonUtils.parseArray(info.getContent(), FeastSourceInfo.class);
            sourceAdapter = new FeastSourceAdapter(mContext, FeastConstant.EditType.Show);
            sourceAdapter.setList(sourceList);

            mMaterialSource.setLayoutManager(new LinearLayoutManager(mContext));
            mMaterialSource.addItemDecoration(new LinearLayoutDecoration());
            mMaterialSource.setNestedScrollingEnabled(false);
            mMaterialSource.setAdapter(sourceAdapter);
        }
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

        mExamineBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An approval passes an empty remark, and examine does not send a remark for "1".
                examine("1", "");//1-同意，2-不同意
            }
        });
        mExamineBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonEditDialog dialog = new CommonEditDialog(mContext);
                // The reason typed into the dialog arrives as the first argument of onRightClick
                // and becomes the remark.
                dialog.init(R.string.input_examine_no_reason, new OnDialogClickListener() {
                    @Override
                    public void onRightClick(Object... objects) {
                        examine("2", (String) objects[0]);//1-同意，2-不同意
                    }

                    @Override
                    public void onLeftClick(Object... objects) {

                    }
                });
                dialog.show();
            }
        });
    }

    //备案审批
    private void examine(String status_flag, String remark) {
        // Both callbacks dismiss this dialog first, so every response path clears it.
        LoadingDialog.createDialog(mContext);
        Map< String, String > map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));//小管家ID
        map.put("id", String.valueOf(info.getId()));//备案ID
        map.put("status_flag", status_flag);//1-同意，2-不同意
        // Only a refusal carries a remark. An approval posts just the assistant id, the record id
        // and the flag.
        if (status_flag.equals("2")) {
            map.put("remark", remark);//不同意的理由
        }
        HttpUtils.postParams(map, Urls.Feast.examine_backup_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // A JSON object with success set closes the screen. A JSON object without success
                // shows the server message. Anything that is not a JSON object shows a generic
                // error.
                if (JsonUtils.IsJSONObject(response)) {
                    CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                    if (resp.isSuccess()) {
                        // Reports RESULT_OK to the launching activity before this screen closes.
                        setResult(RESULT_OK);
                        finish();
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
                // On a request failure the screen stays open, so the reviewer can try again.
                ToastUtils.showError(mContext);
            }
        });
    }

}
