/*
 * Add-or-edit form for one banquet head chef. initData fills the form from the launch extras, and
 * bindListener wires the pickers, the checks and the delete button. submit or delete posts to the
 * server and returns the outcome to the caller with setResult and finish. A newly picked photo is
 * kept as a local path in avatar_path; when the form is saved, postAttach uploads it first and
 * stores the returned server path in photoUrl before calling submit, so the posted record carries
 * the uploaded path and not the local one. villageId, photoUrl and chefInfo are set in initData or
 * by the pickers, and are read when the request parameters and the result JSON are built.
 */
package com.drarovio.publish.ui.feast.chef;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.common.utils.LogUtils;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.ColorEditView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.dialog.CommonTextDialog;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.dialog.VillageTownDialog;
import com.drarovio.publish.dialog.YMDDialog;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.struct.CommonResp;
import com.drarovio.publish.struct.ResultResp;
import com.drarovio.publish.struct.UploadResp;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.wq.photo.PickConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加/编辑宴会总厨
 */
public class ChefEditActivity extends BaseActivity {

    /**
     * Edit screen for one head chef. Type Add adds a new record. Any other Type loads the record
     * from the "Json" extra and edits it. The result goes back to the caller through setResult.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.chef_edit_img)
    ImageView mImg;
    @BindView(R.id.chef_edit_name)
    ColorEditView mName;
    @BindView(R.id.chef_edit_phone)
    ColorEditView mPhone;
    @BindView(R.id.chef_edit_villagetown)
    ColorTextView mVillagetown;
    @BindView(R.id.chef_edit_detailaddress)
    ColorEditView mDetailAddress;
    @BindView(R.id.chef_edit_healthlicense)
    ColorEditView mHealthlicense;
    @BindView(R.id.chef_edit_dateofPE)
    ColorTextView mDateofPE;
    @BindView(R.id.chef_edit_businesslicense)
    ColorEditView mBusinesslicense;
    @BindView(R.id.chef_edit_submit)
    Button btnSubmit;

    /**
     * Supplies the assistant id that is sent with each insert, update and delete request.
     */
    private FeastAccount mAccount;

    /**
     * initData treats every value except Add as edit. submit sends "id" only for exactly Edit.
     */
    private int type;//1添加 2编辑
    /**
     * Starts empty. It is set from chefInfo in edit mode or from the village picker's second item,
     * and it is parsed to an int when the result record is built after a successful save.
     */
    private String villageId = "";
    /**
     * Server-side photo path: the record's existing one in edit mode, or the first path returned
     * by the upload. It is posted as photo_url and copied into the result record, and it stays
     * empty for a new chef when no photo is picked.
     */
    private String photoUrl = "";
    /**
     * Local path of the photo chosen in the picker, set in onActivityResult. A non-empty value
     * makes the submit button upload the photo before saving.
     */
    private String avatar_path = "";
    /**
     * Record parsed from the Json extra and set only in edit mode. It is read for the id on update
     * and delete, and for is_invalid in the returned record.
     */
    private ChefInfo chefInfo;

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
        return R.layout.activity_feast_chef_edit;
    }

    @Override
    public void initData() {
        // getExtras() must not be null. Type defaults to Add when absent.
        type = getIntent().getExtras().getInt("Type", FeastConstant.EditType.Add);
        mAccount = new FeastAccount(mContext);

        // The photo slot is a square one fifth of the screen width, with 40 px above and below.
        // For example, a 1080 px wide screen gives a 216 by 216 slot.
        int WH = DisplayUtils.getScreenW() / 5;
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(WH, WH);
        pa.gravity = Gravity.CENTER;
        pa.setMargins(0, 40, 0, 40);
        mImg.setLayoutParams(pa);

        // In add mode the delete button is hidden with INVISIBLE rather than GONE, so its space in
        // the title bar is kept.
        if (type == FeastConstant.EditType.Add) {
            //添加
            txtTitle.setText(R.string.feast_titles_1);
            txtRight.setVisibility(View.INVISIBLE);

            // A new record starts with today's date, so the required checkup date has a value
            // before the date picker is ever opened.
            mDateofPE.setText(TimeUtils.getCurrentTime("yyyy-MM-dd"));
        } else {
            txtTitle.setText(R.string.feast_titles_2);
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setText(R.string.button_delete);

            // Edit mode relies on the Json extra. The fields below and the later update and delete
            // requests all read from this parsed record.
            chefInfo = JsonUtils.parseObject(getIntent().getExtras().getString("Json"), ChefInfo.class);

            mName.setText(chefInfo.getName());
            mName.setSelection();
            mPhone.setText(chefInfo.getPhone());

            mVillagetown.setText(chefInfo.getVillage_name());
            // Kept as text because every request parameter is a string. submit parses it back to
            // an int for the returned record.
            villageId = String.valueOf(chefInfo.getVillage_id());
            mDetailAddress.setText(chefInfo.getAddress());
            mDateofPE.setText(chefInfo.getCheckup_date());

            // Empty certificate and licence values are skipped rather than written into the
            // fields.
            if (!TextUtils.isEmpty(chefInfo.getHealth_certificate())) {
                mHealthlicense.setText(chefInfo.getHealth_certificate());
            }
            if (!TextUtils.isEmpty(chefInfo.getLicense())) {
                mBusinesslicense.setText(chefInfo.getLicense());
            }

            photoUrl = chefInfo.getPhoto_url();
            // The stored path goes through LoadImgUtils.dealUrl before loading, and the
            // icon_add_attach drawable is passed along with it.
            LoadImgUtils.loadImage(LoadImgUtils.dealUrl(photoUrl), mContext, mImg, R.drawable.icon_add_attach);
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
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for one picture, cropped to 200 by 200, with a camera entry.
                // The chosen path comes back in onActivityResult under PICK_REQUEST_CODE.
                new PickConfig.Builder((Activity) mContext)
                        .isneedcamera(true) // 是否在界面中显示相机入口
                        .maxPickSize(1)//最大选择图片数量
                        .spanCount(4)
                        .pickMode(PickConfig.MODE_SINGLE_PICK)
                        .pickType(PickConfig.PICK_TYPE_PIC)
                        .isneedcrop(true)
                        .setCropXY(200, 200)
                        .build();

            }
        });

        mVillagetown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VillageTownDialog(mContext, "action.token")
                        .show(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object flag, Object... item) {
                                // The village dialog returns the display name as item[0] and the
                                // id as item[1]. Both are cast to String.
                                mVillagetown.setText((String) item[0]);
                                villageId = (String) item[1];
                            }
                        });
            }
        });

        mDateofPE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current date text, and it returns the chosen date in
                // flag, not in item.
                new YMDDialog(mContext, mDateofPE.getText())
                        .show(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object flag, Object... item) {
                                mDateofPE.setText((String) flag);
                            }
                        });
            }
        });
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the right button of the confirmation dialog; the left
                // button does nothing. An INVISIBLE view gets no clicks, so this path is used only
                // in edit mode, where chefInfo is set.
                CommonTextDialog dialog = new CommonTextDialog(mContext, new OnDialogClickListener() {
                    @Override
                    public void onLeftClick(Object... item) {
                    }

                    @Override
                    public void onRightClick(Object... item) {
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
                // Fields are checked in this order, and the first empty one is named in a toast.
                // The business licence and the photo are not checked, so either may be sent empty.
                if (TextUtils.isEmpty(mName.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.name);
                    return;
                } else if (TextUtils.isEmpty(mPhone.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.phone);
                    return;
                } else if (TextUtils.isEmpty(mVillagetown.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.villagetown);
                    return;
                } else if (TextUtils.isEmpty(mDetailAddress.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.detail_address);
                    return;
                } else if (TextUtils.isEmpty(mDateofPE.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.dateofPE);
                    return;
                } else if (TextUtils.isEmpty(mHealthlicense.getText())) {
                    ToastUtils.showEmpty(mContext, R.string.healthlicense);
                    return;
                }

                // Without a newly picked photo, the current photoUrl is saved as it is; otherwise
                // the upload runs first and calls submit itself.
                if (TextUtils.isEmpty(avatar_path)) {
                    submit();
                } else {
                    postAttach();
                }
            }
        });
    }


    private void postAttach() {
        // The loading dialog opened here stays up into submit, which opens one only when none is
        // showing.
        LoadingDialog.createDialog(mContext);
        List<String> urls = new ArrayList<>();
        urls.add(avatar_path);
        HttpUtils.upload(urls, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                UploadResp resp = JsonUtils.parseObject(result, UploadResp.class);
                // On success, the first returned path replaces photoUrl and the code goes on to
                // submit. A failure flag or a network error closes the dialog and shows a toast
                // instead.
                if (resp.isSuccess()) {
                    List<String> upfiles = resp.getPaths();
                    if (upfiles.size() > 0) {
                        photoUrl = upfiles.get(0);
                        submit();
                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }
        });

    }

    private void submit() {
        // Prevents a second dialog when postAttach has already opened one.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        // Type Add inserts; every other type updates.
        final String url = type == FeastConstant.EditType.Add ? Urls.Feast.insert_chef_url : Urls.Feast.update_chef_url;

        // Text fields are sent as the views report them. The date goes in the yyyy-MM-dd form set
        // above or chosen in the picker.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        parmas.put("village_id", villageId);
        parmas.put("name", mName.getText());
        parmas.put("phone", mPhone.getText());
        parmas.put("photo_url", photoUrl);
        parmas.put("address", mDetailAddress.getText());
        parmas.put("health_certificate", mHealthlicense.getText());
        parmas.put("checkup_date", mDateofPE.getText());
        parmas.put("license", mBusinesslicense.getText());
        if (type == FeastConstant.EditType.Edit) {
            parmas.put("id", String.valueOf(chefInfo.getId()));
        }

        HttpUtils.postParams(parmas, url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // A body that is not JSON counts as an error. A JSON body with a failure flag
                // shows the server's message, and the form stays open with the entered values for
                // another try.
                if (JsonUtils.IsJSONObject(result)) {
                    ResultResp resp = JsonUtils.parseObject(result, ResultResp.class);
                    if (resp.isSuccess()) {
                        Intent intent = new Intent();

                        // The record handed back is rebuilt from the form fields, not read from
                        // the response. For example, after editing only the phone, every other
                        // field is copied from the unchanged views.
                        ChefInfo info = new ChefInfo();
                        info.setName(mName.getText());
                        // For example, a picked village id of "12" becomes 12 in the returned
                        // record.
                        info.setVillage_id(Integer.parseInt(villageId));
                        info.setVillage_name(mVillagetown.getText());
                        info.setPhone(mPhone.getText());
                        info.setPhoto_url(photoUrl);
                        info.setAddress(mDetailAddress.getText());
                        info.setHealth_certificate(mHealthlicense.getText());
                        info.setCheckup_date(mDateofPE.getText());
                        info.setLicense(mBusinesslicense.getText());

                        // Result Type codes: AddChef added, EditChef updated, DeleteChef deleted.
                        // An update keeps the original id and is_invalid. An insert takes its id
                        // from resp.getData().
                        if (type == FeastConstant.EditType.Edit) {
                            info.setId(chefInfo.getId());
                            info.setIs_invalid(chefInfo.getIs_invalid());
                            intent.putExtra("Type", RCodes.Feast.EditChef);
                        } else {
                            info.setId(resp.getData());
                            intent.putExtra("Type", RCodes.Feast.AddChef);
                        }
                        intent.putExtra("Json", JsonUtils.toString(info));
                        setResult(RESULT_OK, intent);
                        // The screen closes only after a successful save; every failure path
                        // leaves it open.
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
                ToastUtils.showError(mContext);
            }
        });
    }

    private void delete() {
        // Delete sends only the assistant id and the record id.
        LoadingDialog.createDialog(mContext);

        Map<String, String> parmas = new HashMap<>();
        parmas.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        parmas.put("id", String.valueOf(chefInfo.getId()));

        HttpUtils.postParams(parmas, Urls.Feast.delete_chef_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    // On success the record parsed at launch is returned with DeleteChef, so any
                    // edits typed into the form before deleting are not included.
                    if (resp.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("Type", RCodes.Feast.DeleteChef);
                        intent.putExtra("Json", JsonUtils.toString(chefInfo));
                        setResult(RESULT_OK, intent);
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
                ToastUtils.showError(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // Only the first path of the returned list is used, in line with maxPickSize(1).
            // Picking again replaces the earlier path, so only the latest pick is uploaded.
            avatar_path = data.getStringArrayListExtra("data").get(0);
            LoadImgUtils.loadImage(avatar_path, mContext, mImg);
        }
    }
}
