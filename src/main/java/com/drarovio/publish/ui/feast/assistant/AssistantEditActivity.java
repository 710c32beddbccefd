/*
 * A form screen for one assistant record. initData reads the "Type" extra, which defaults to Add,
 * and in any other mode fills the fields from the "Json" extra. bindListener wires the back
 * button, the village picker, the delete confirmation and the checks for required fields. submit
 * posts the form to the insert or update URL, and delete posts to the delete URL. Each success
 * returns a result Intent and finishes. The fields type, assistantInfo and villageId carry state
 * from initData through to these requests.
 */
package com.drarovio.publish.ui.feast.assistant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.RCodes;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.ColorEditView;
import com.drarovio.publish.common.view.ColorSpinnerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.dialog.CommonTextDialog;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.dialog.VillageTownDialog;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.CommonResp;
import com.drarovio.publish.struct.ResultResp;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds or edits an assistant. The result goes back to the caller under "Type": AddAssistant for
 * add, EditAssistant for edit, DeleteAssistant for delete, with the assistant as JSON under "Json".
 */
public class AssistantEditActivity extends BaseActivity {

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
        return R.layout.activity_feast_assistant_edit;
    }

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.assistant_edit_name)
    ColorEditView mName;
    @BindView(R.id.assistant_edit_phone)
    ColorEditView mPhone;
    @BindView(R.id.assistant_edit_districts)
    ColorTextView mDistricts;
    @BindView(R.id.assistant_edit_sex)
    ColorSpinnerView mSex;
    @BindView(R.id.assistant_edit_duty)
    ColorEditView mDuty;
    @BindView(R.id.assistant_edit_submit)
    Button btnSubmit;

    /**
     * Read once in initData. It picks the title, the URL and which id is sent. Any value other
     * than Add shows the edit title and the delete button.
     */
    private int type;
    private FeastAccount mAccount;
    /**
     * The chosen village id, kept as a string. It comes from assistantInfo in edit mode or from
     * the picker, and it is null in add mode until a village is picked.
     */
    private String villageId;
    /**
     * Parsed from the "Json" extra only when type is not Add, so it stays null in add mode.
     */
    private AssistantInfo assistantInfo;

    @Override
    public void initData() {
        // getExtras() must be non-null, so the caller has to pass at least one extra even when
        // adding.
        type = getIntent().getExtras().getInt("Type", FeastConstant.EditType.Add);
        mAccount = new FeastAccount(mContext);
        // The options list is kept so that the stored gender string can be mapped back to an index
        // below.
        List<String> list = Arrays.asList(mContext.getResources().getStringArray(R.array.feast_record_sex));
        mSex.attachDataSource(list);
        if (type == FeastConstant.EditType.Add) {
            txtTitle.setText(R.string.feast_titles_3);
            txtRight.setVisibility(View.INVISIBLE);
        } else {
            txtTitle.setText(R.string.feast_titles_4);
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setText(R.string.button_delete);
            // Every non-Add mode expects the "Json" extra to hold a serialized AssistantInfo.
            assistantInfo = JsonUtils.parseObject(getIntent().getExtras().getString("Json"), AssistantInfo.class);
            mName.setText(assistantInfo.getName());
            mName.setSelection();
            mPhone.setText(assistantInfo.getPhone());
            mDistricts.setText(assistantInfo.getVillage_name());
            villageId = String.valueOf(assistantInfo.getVillage_id());
            // indexOf gives -1 when the stored gender is not one of the options.
            mSex.setSelectedIndex(list.indexOf(assistantInfo.getGender()));
            mDuty.setText(assistantInfo.getDuty());
        }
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
        mDistricts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens one level below the account's own level, using token data. For
                // example, an account at District (2) picks from Town (3).
                VillageTownDialog dialog = new VillageTownDialog(mContext, FeastConstant.DataAction.Token,
                        mAccount.getVillageLevel() + 1);
                dialog.show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data, Object... obj) {
                        // obj[0] is the shown name and obj[1] is the id, and both are cast to
                        // String.
                        mDistricts.setText((String) obj[0]);
                        villageId = (String) obj[1];
                    }
                });
            }
        });
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTextDialog dialog = new CommonTextDialog(mContext, new OnDialogClickListener() {
                    @Override
                    public void onLeftClick(Object... obj) {
                    }

                    @Override
                    public void onRightClick(Object... obj) {
                        // Only the right button deletes. The left-button callback does nothing.
                        delete();
                    }
                });
                dialog.init(R.string.confirm_delete, false);
                dialog.show();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, phone and village are required and are checked in that order. Only the
                // first empty one is reported. Gender and duty may be empty.
                if (TextUtils.isEmpty(mName.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.name);
                    return;
                }
                if (TextUtils.isEmpty(mPhone.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.phone);
                    return;
                }
                if (TextUtils.isEmpty(mDistricts.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.villagetown);
                    return;
                }
                submit();
            }
        });
    }

    /**
     * 提交数据
     */
    private void submit() {
        // The loading dialog is dismissed in both callbacks, whatever the outcome.
        LoadingDialog.createDialog(mContext);
        String url = type == FeastConstant.EditType.Add ? Urls.Feast.insert_assistant_url :
                Urls.Feast.update_assistant_url;
        Map<String, String> params = new HashMap<>();
        // An edit sends the record's own id. An add sends the logged-in assistant's id under the
        // same "id" key.
        if (type == FeastConstant.EditType.Edit) {
            params.put("id", String.valueOf(assistantInfo.getId()));
        } else {
            params.put("id", String.valueOf(mAccount.getAssisantId()));
        }
        params.put("village_id", villageId);
        params.put("name", mName.getText());
        params.put("phone", mPhone.getText());
        params.put("gender", mSex.getText());
        params.put("duty", mDuty.getText());
        HttpUtils.postParams(params, url, new HttpCallback() {
            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }

            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(json)) {
                    ResultResp resp = JsonUtils.parseObject(json, ResultResp.class);
                    if (resp.isSuccess()) {
                        Intent intent = new Intent();
                        // The returned record is built from the form fields, not read from the
                        // response. When adding, only the new id comes from resp.getData().
                        AssistantInfo info = new AssistantInfo();
                        info.setName(mName.getText());
                        info.setPhone(mPhone.getText());
                        info.setGender(mSex.getText());
                        info.setDuty(mDuty.getText());
                        // parseInt reverses the String.valueOf used when the id was stored, so
                        // villageId must hold a number here.
                        info.setVillage_id(Integer.parseInt(villageId));
                        info.setVillage_name(mDistricts.getText());
                        if (type == FeastConstant.EditType.Edit) {
                            info.setId(assistantInfo.getId());
                            // Remark is not on the form, so it is copied from the original record
                            // and kept in the returned JSON.
                            info.setRemark(assistantInfo.getRemark());
                            intent.putExtra("Type", RCodes.Feast.EditAssistant);
                        } else {
                            info.setId(resp.getData());
                            intent.putExtra("Type", RCodes.Feast.AddAssistant);
                        }
                        intent.putExtra("Json", JsonUtils.toString(info));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The server's message is shown and the screen stays open, so the user can
                        // correct the form and resubmit.
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }
        });

    }

    /**
     * Posts the logged-in assistant's id together with the record id. On success it returns the
     * original record parsed in initData, unchanged, under DeleteAssistant.
     */
    private void delete() {
        LoadingDialog.createDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        params.put("id", String.valueOf(assistantInfo.getId()));
        HttpUtils.postParams(params, Urls.Feast.delete_assistant_url, new HttpCallback() {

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
                        Intent intent = new Intent();
                        intent.putExtra("Type", RCodes.Feast.DeleteAssistant);
                        intent.putExtra("Json", JsonUtils.toString(assistantInfo));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }
        });
    }

}
