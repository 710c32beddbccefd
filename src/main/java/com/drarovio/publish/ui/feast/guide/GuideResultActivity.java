/*
 * Collects the result of a guidance visit and uploads it. initData reads the record, host and
 * check data from the launching Intent and fills three lists: opinions with an editable summary
 * header, extra fields, and scene photos. bindListener wires remark editing, image picking and
 * submission. Picker results return through onActivityResult, where ChooseImgType (1 agreement, 2
 * menu, 3 scene photos) decides which field gets the paths, so it is set before each picker opens.
 * Submitting validates the input, then chains uploads (agreement, menu, then scene photos if any),
 * each started from the previous success callback, and finally posts a hand-built JSON result with
 * the uploaded paths.
 */
package com.drarovio.publish.ui.feast.guide;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.AttachSelectAdapter;
import com.drarovio.publish.adapter.GuideResultAdviceAdapter;
import com.drarovio.publish.adapter.GuideResultExtraAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.ActivityUtils;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.common.utils.LogUtils;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.ColorRecyclerView;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.dialog.CommonEditDialog;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.CommonResp;
import com.drarovio.publish.struct.GuideCheckBean;
import com.drarovio.publish.struct.GuideCheckInfo;
import com.drarovio.publish.struct.GuideExtraInfo;
import com.drarovio.publish.struct.UploadResp;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.wq.photo.PickConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指导结果
 */
public class GuideResultActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.check_advice)
    ColorRecyclerView checkAdvice;
    @BindView(R.id.check_extraRv)
    RecyclerView checkExtraRv;
    @BindView(R.id.check_extraTv)
    TextView checkExtraTv;

    @BindView(R.id.check_agreement_title)
    TextView mAgreementTv;
    @BindView(R.id.check_agreement_img)
    ImageView mAgreementImg;
    @BindView(R.id.check_menu_title)
    TextView mMenuTv;
    @BindView(R.id.check_menu_img)
    ImageView mMenuImg;
    @BindView(R.id.check_sceneRv)
    ColorRecyclerView mSceneRv;


    /**
     * Check items passed in as CheckOpinions. An empty list preselects the no-problem summary
     * text, and their titles and remarks feed the content and details JSON.
     */
    private List<GuideCheckInfo> opinionsList = new ArrayList<>();
    /**
     * Extra fields from CheckExtras. Every entry except the one named remark must have a value
     * before submit is allowed.
     */
    private List<GuideExtraInfo> extrasList = new ArrayList<>();


    private FeastAccount mAccount;

    private String chefId;
    private int guideId;
    private int recordId;
    private String villageId;
    private String villageName;
    private String hostName;
    private String hostPhone;
    private String hostAddress;
    private String startTime;
    /**
     * Code of the extras group. It is written as the code of the final is_extra entry in the
     * details array.
     */
    private int extrasCode;

    private EditText mEditAdvice;
    private GuideResultExtraAdapter extraAdapter;
    private GuideResultAdviceAdapter adviceAdapter;
    private AttachSelectAdapter attachAdapter;
    /**
     * Local paths of the scene photos chosen in the picker. Each multi-pick result replaces this
     * list as a whole, and it is handed to the picker so the current choices go with it.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * Which slot the next picker result fills: 1 agreement image, 2 menu image, 3 scene photos. It
     * is 0 until a picker has been opened.
     */
    private int ChooseImgType = 0;

    /**
     * Filled from the scene-photo upload response and sent as the attachments array. It stays
     * empty when no scene photos were picked, because that upload step is then skipped.
     */
    private List<String> attachmentList = new ArrayList<>();//上传附件的地址

    /**
     * Server paths returned by the first two upload steps, sent as the agreements and cookbooks
     * parameters of the save request.
     */
    private String agreements_url = "";
    private String cookbooks_url = "";

    /**
     * Local paths from the single-image picker. Submit stops with a prompt while either one is
     * still empty.
     */
    private String agreements_path = "";
    private String cookbooks_path = "";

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
        return R.layout.activity_feast_guide_result;
    }

    @Override
    public void initData() {
        ActivityUtils.addActivity(this);

        // The numeric ids default to 0 when the extra is absent, and the string extras are null
        // when absent.
        recordId = getIntent().getIntExtra("RecordId", 0);
        guideId = getIntent().getIntExtra("GuideId", 0);
        villageId = getIntent().getStringExtra("VillageId");
        villageName = getIntent().getStringExtra("VillageName");
        chefId = getIntent().getStringExtra("ChefId");
        hostName = getIntent().getStringExtra("HostName");
        hostPhone = getIntent().getStringExtra("HostPhone");
        hostAddress = getIntent().getStringExtra("HostAddress");
        startTime = getIntent().getStringExtra("StartTime");

        // The extras code and list are read from the parsed object straight away; the list may
        // still be null, which later code treats as no extras.
        GuideCheckBean.ExtraBean extraBean = JsonUtils.parseObject(getIntent().getStringExtra("CheckExtras"), GuideCheckBean.ExtraBean.class);
        extrasCode = extraBean.getCode();
        extrasList = extraBean.getList();

        opinionsList = JsonUtils.parseArray(getIntent().getStringExtra("CheckOpinions"), GuideCheckInfo.class);

        txtTitle.setText(R.string.feast_titles_6);
        txtRight.setText(R.string.button_submit);
        mAccount = new FeastAccount(mContext);


        checkAdvice.setLayoutManager(new LinearLayoutManager(mContext));
        checkAdvice.addItemDecoration(new LinearLayoutDecoration());
        checkAdvice.setNestedScrollingEnabled(false);
        adviceAdapter = new GuideResultAdviceAdapter(mContext);
        adviceAdapter.setList(opinionsList);
        checkAdvice.setAdapter(adviceAdapter);


        // Inflating with a null parent drops the root's layout params, so width MATCH_PARENT and
        // height WRAP_CONTENT are set here.
        View header_view = LayoutInflater.from(mContext).inflate(R.layout.header_feast_guideadvice, null);
        header_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditAdvice = header_view.findViewById(R.id.guideresult_advice);
        // Prefills the summary with the has-problem text when any opinion was passed and the
        // no-problem text otherwise, then puts the cursor after the trimmed text.
        mEditAdvice.setText(opinionsList.size() == 0 ? R.string.guideCheck_NoProblem : R.string.guideCheck_HasProblem);
        mEditAdvice.setSelection(mEditAdvice.getText().toString().trim().length());
        // The summary editor is the list's header, so it scrolls together with the opinions.
        checkAdvice.setHeaderView(header_view);

        // With no extras, both the extras title and its list are hidden and extraAdapter is never
        // created.
        int extraCount = (extrasList == null ? 0 : extrasList.size());
        if (extraCount == 0) {
            checkExtraTv.setVisibility(View.GONE);
            checkExtraRv.setVisibility(View.GONE);
        } else {
            checkExtraTv.setVisibility(View.VISIBLE);
            checkExtraRv.setVisibility(View.VISIBLE);

            checkExtraRv.setLayoutManager(new LinearLayoutManager(mContext));
            checkExtraRv.addItemDecoration(new LinearLayoutDecoration());
            checkExtraRv.setNestedScrollingEnabled(false);
            extraAdapter = new GuideResultExtraAdapter(mContext);
            extraAdapter.setList(extrasList);
            checkExtraRv.setAdapter(extraAdapter);
        }

        // Prefixes an asterisk and colours only character 0 red, which marks the agreement and
        // menu images as required.
        SpannableString ss = new SpannableString("*" + getResources().getString(R.string.guide_aggreement_img));
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreementTv.setText(ss);

        SpannableString ss1 = new SpannableString("*" + getResources().getString(R.string.guide_menu_img));
        ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMenuTv.setText(ss1);

        // Both image slots share one square size of a fifth of the screen width, e.g. 1080 / 5 =
        // 216 px, centred in their frames.
        int imgWidth = DisplayUtils.getScreenW() / 5;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        layoutParams.gravity = Gravity.CENTER;
        mAgreementImg.setLayoutParams(layoutParams);
        mMenuImg.setLayoutParams(layoutParams);


        // Scene photos are shown in a 3-column grid. The adapter is built with 6, the same limit
        // chooseMultipImage gives the picker.
        mSceneRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        attachAdapter = new AttachSelectAdapter(mContext, 6);
        // The adapter gets attachList itself. When a pick result replaces attachList, setList is
        // called again with the new list.
        attachAdapter.setList(attachList);
        mSceneRv.setAdapter(attachAdapter);
        attachAdapter.showAddButton();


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

        // data is the index of the tapped opinion. The dialog edits that opinion's remark;
        // confirming stores the first returned argument and redraws the list, while cancel changes
        // nothing.
        adviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... args) {
                int p = (int) data;
                CommonEditDialog dialog = new CommonEditDialog(mContext);
                dialog.init(R.string.remark, opinionsList.get(p).getRemark(), new OnDialogClickListener() {
                    @Override
                    public void onRightClick(Object... args) {
                        opinionsList.get(p).setRemark((String) args[0]);
                        adviceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLeftClick(Object... args) {

                    }
                });
                dialog.show();
            }
        });

        // ChooseImgType is set before the picker opens so onActivityResult knows where the single
        // returned path goes.
        mAgreementImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseImgType = 1;
                chooseSingleImage();
            }
        });
        mMenuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseImgType = 2;
                chooseSingleImage();
            }
        });

        attachAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... args) {
                // data is the action (Add or Remove) and args[0] is the row position.
                int type = (int) data;
                int pos = (int) args[0];
                // Add reopens the multi picker. Remove deletes the path at that position, resets
                // the list, and shows or hides the add button depending on whether the adapter
                // reports it is full.
                if (type == FeastConstant.AttachType.Add) {
                    //添加
                    ChooseImgType = 3;
                    chooseMultipImage();
                } else if (type == FeastConstant.AttachType.Remove) {
                    //删除
                    attachList.remove(pos);
                    attachAdapter.setList(attachList);
                    if (attachAdapter.isFull()) {
                        attachAdapter.hideAddButton();
                    } else {
                        attachAdapter.showAddButton();
                    }
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });


        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order: summary text, each required extra, agreement image,
                // menu image. The first gap shows a toast and stops.
                if (TextUtils.isEmpty(mEditAdvice.getText().toString())) {
                    ToastUtils.showEmpty(mContext, R.string.guideCheck_advice);
                    return;
                }

                int extraSize = (extrasList == null ? 0 : extrasList.size());
                for (int i = 0; i < extraSize; i++) {
                    GuideExtraInfo extraInfo = extrasList.get(i);
                    // The extra named remark is optional. Any other extra needs a non-empty value,
                    // and its own title is used in the prompt.
                    if (!extraInfo.getName().equals("remark")) {
                        if (TextUtils.isEmpty(extraInfo.getValue())) {
                            ToastUtils.showEmpty(mContext, extraInfo.getTitle());
                            return;
                        }
                    }
                }

                if (TextUtils.isEmpty(agreements_path)) {
                    ToastUtils.showEmpty(mContext, R.string.guide_aggreement_img);
                    return;
                }
                if (TextUtils.isEmpty(cookbooks_path)) {
                    ToastUtils.showEmpty(mContext, R.string.guide_menu_img);
                    return;
                }
                // Starts the upload chain with the agreement image; postAttach(1) also opens the
                // loading dialog.
                postAttach(1);
            }
        });


    }

    /**
     * 获取指导结果的扩展信息 -（特别明细）
     */
    private String getExtras() {
        // Builds JSON array text by hand. Each extra becomes an object string, and List.toString
        // wraps them as [a, b], joined by a comma and a space; no extras give [].
        List<String> resultList = new ArrayList<>();
        int extraSize = (extrasList == null ? 0 : extrasList.size());
        for (int i = 0; i < extraSize; i++) {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"name\":").append(quote(extrasList.get(i).getName())).append(",");
            builder.append("\"type\":").append(quote(extrasList.get(i).getType())).append(",");
            builder.append("\"title\":").append(quote(extrasList.get(i).getTitle())).append(",");
            builder.append("\"value\":").append(quote(extrasList.get(i).getValue()));
            builder.append("}");
            resultList.add(builder.toString());
        }
        return resultList.toString();
    }

    /**
     * 获取事项分项明细
     */
    private String getDetails() {
        // Each opinion becomes an object with is_extra false, and a null remark is sent as an
        // empty string. One extras object with extrasCode and the getExtras array is always added
        // last, so two opinions give three entries.
        List<String> resultList = new ArrayList<>();
        int opintionSize = (null == opinionsList ? 0 : opinionsList.size());

        StringBuilder builder;
        for (int i = 0; i < opintionSize; i++) {
            builder = new StringBuilder();
            builder.append("{");
            builder.append("\"code\":").append(opinionsList.get(i).getCode()).append(",");
            builder.append("\"result\":").append(quote(opinionsList.get(i).getTitle())).append(",");
            builder.append("\"content_item\":").append(quote(opinionsList.get(i).getFather_item())).append(",");
            builder.append("\"remark\":").append(quote(opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark())).append(",");
            builder.append("\"is_extra\":").append(false).append("");
            builder.append("}");
            resultList.add(builder.toString());
        }

        String extraStr = "{" +
                "\"code\":" + extrasCode + "," +
                "\"extra\":" + getExtras() + "," +
                "\"content_item\":\"\"," +
                "\"remark\":\"\"," +
                "\"is_extra\":true" +
                "}";
        resultList.add(extraStr);
        return resultList.toString();
    }

    /**
     * 获取"指导内容"     - 项目
     */
    private String getContent() {
        // Joins opinion titles with semicolons. For example, titles A, B and C give A;B;C, and no
        // opinions give an empty string.
        String content = "";
        int opintionSize = (null == opinionsList ? 0 : opinionsList.size());
        for (int i = 0; i < opintionSize; i++) {
            String str = opinionsList.get(i).getTitle();
            if (i == 0) {
                content = str;
            } else {
                content = content + ";" + str;
            }
        }
        return content;
    }

    private String getAttachments() {
        // Serialises the uploaded scene-photo paths as a JSON array, which is [] when none were
        // uploaded.
        return JSONArray.toJSONString(attachmentList);
    }

    private static String quote(Object value) {
        // String.valueOf turns null into the text null, and fastjson then writes any string as a
        // quoted, escaped JSON literal.
        return JSON.toJSONString(String.valueOf(value));
    }


    private String getResult() {
        // Assembles the whole payload: guidance and record ids, an empty managers list, the result
        // object, and the attachments array. details and attachments are embedded as ready-built
        // JSON arrays. end_time is the current time when this runs, which is during submit.
        return "{" +
                "\"feast_guidance_id\":" + guideId + "," +
                "\"feast_record_id\":" + recordId + "," +
                "\"managers\":[]," +
                "\"result\":{" +
                "\"village_id\":" + villageId + "," +
                "\"feast_chef_id\":" + chefId + "," +
                "\"start_time\":" + quote(startTime) + "," +
                "\"end_time\":" + quote(TimeUtils.getCurrentTime()) + "," +
                "\"lng\":\"\"," +
                "\"lat\":\"\"," +
                "\"content\":" + quote(getContent()) + "," +
                "\"result\":" + quote(mEditAdvice.getText().toString().trim()) + "," +
                "\"hoster\":" + quote(hostName) + "," +
                "\"hoster_phone\":" + quote(hostPhone) + "," +
                "\"address\":" + quote(hostAddress) + "," +
                "\"details\":" + getDetails() + "," +
                "\"remark\":\"\"" +
                "}," +
                "\"attachments\":" + getAttachments() +
                "}";
    }

    private void chooseSingleImage() {
        // Opens the picker for one photo, with the camera allowed; its result comes back through
        // onActivityResult.
        new PickConfig.Builder(this)
                .isneedcamera(true)
                .maxPickSize(1)
                .spanCount(4)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .pickType(PickConfig.PICK_TYPE_PIC)
                .build();
    }

    private void chooseMultipImage() {
        // Opens the picker for up to 6 photos and passes the current attachList. The returned list
        // replaces attachList as a whole in onActivityResult.
        new PickConfig.Builder(this)
                .isneedcamera(true)
                .maxPickSize(6)
                .spanCount(4)
                .pickMode(PickConfig.MODE_MULTIP_PICK)
                .pickType(PickConfig.PICK_TYPE_PIC)
                .setPaths(attachList)
                .build();
    }

    /**
     * type :  1、宴席协议书 2、宴席食谱   3、现场图片
     */
    private void postAttach(int type) {
        // Each call uploads one group and, on success, starts the next step: 1, then 2, then 3
        // only if scene photos exist, then submit. The loading dialog is created only for type 1
        // and is dismissed on an error or when the save request answers.
        List<String> uploadList = new ArrayList<>();
        if (type == 1) {
            LoadingDialog.createDialog(mContext);
            uploadList.clear();
            uploadList.add(agreements_path);
        } else if (type == 2) {
            uploadList.clear();
            uploadList.add(cookbooks_path);
        } else if (type == 3) {
            uploadList.clear();
            uploadList.addAll(attachList);
        }
        HttpUtils.upload(uploadList, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e(response);
                UploadResp resp = JsonUtils.parseObject(response, UploadResp.class);
                if (resp.isSuccess()) {
                    List<String> result = resp.getPaths();
                    if (result.size() > 0) {
                        if (type == 1) {
                            agreements_url = result.get(0);
                            postAttach(2);
                        } else if (type == 2) {
                            cookbooks_url = result.get(0);
                            // With no scene photos, the third upload is skipped and the save
                            // request is sent directly.
                            if (attachList.size() == 0) {
                                submit();
                            } else {
                                postAttach(3);
                            }
                        } else if (type == 3) {
                            // The server paths replace the attachment list that getAttachments
                            // serialises.
                            attachmentList = result;
                            submit();
                        }
                    }
                } else {
                    // A rejected upload dismisses the dialog and shows the server message, and no
                    // later step runs.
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
        // Sends the assistant id, the JSON result and the two uploaded image paths as form
        // parameters.
        Map<String, String> params = new HashMap<>();
        params.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        params.put("feast_guidance_result_json", getResult());
        params.put("agreements", agreements_url);
        params.put("cookbooks", cookbooks_url);
        HttpUtils.postParams(params, Urls.Feast.guide_save_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // A reply that is not a JSON object is shown as an error. On success,
                // ActivityUtils.finishActivities is called; this screen registered itself with
                // addActivity in initData.
                if (JsonUtils.IsJSONObject(response)) {
                    CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                    if (resp.isSuccess()) {
                        ActivityUtils.finishActivities();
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
        // image picker result
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            if (data == null) {
                return;
            }

            ArrayList<String> strings = data.getStringArrayListExtra("data");
            // Single picks take element 0 and show it in the slot that was tapped. Scene picks
            // replace attachList and the grid, then show or hide the add button depending on
            // whether the adapter is full.
            if (ChooseImgType == 1) {
                agreements_path = strings.get(0);
                LoadImgUtils.loadImage(agreements_path, mContext, mAgreementImg);
            } else if (ChooseImgType == 2) {
                cookbooks_path = strings.get(0);
                LoadImgUtils.loadImage(cookbooks_path, mContext, mMenuImg);
            } else if (ChooseImgType == 3) {
                attachList = strings;
                attachAdapter.setList(strings);
                attachAdapter.notifyDataSetChanged();
                if (attachAdapter.isFull()) {
                    attachAdapter.hideAddButton();
                } else {
                    attachAdapter.showAddButton();
                }
                attachAdapter.notifyDataSetChanged();
            }
        }
    }
}
