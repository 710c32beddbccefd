/*
 * Drives a form that registers a feast with the host, chef, date range and material sources,
 * either as a new record or by reloading a record passed in the intent. The initData method
 * prefills the form, and each picker dialog in bindListener writes both a visible label and the
 * hidden state that submit reads: villageId, chefId, startDate, hostDuration, deskCount,
 * peopleCount, materialJson and extrasJson. The submit button checks that state in a fixed order,
 * stops at the first empty item with a toast, and then calls submit, which posts one parameter map
 * to the save or update URL. A successful reply returns RESULT_OK and closes the screen.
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
import com.drarovio.publish.struct.FeastBackupResp;
import com.drarovio.publish.struct.FeastDateInfo;
import com.drarovio.publish.struct.FeastSourceInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名制登记
 */
public class RealNameBackupActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Display only: submit sends the account's name and phone, not this view's text, so in edit
     * mode the shown name can differ from the one posted.
     */
    @BindView(R.id.backup_assistantName)
    FormTextView mOpName;
    @BindView(R.id.backup_assistantPhone)
    FormTextView mOpPhone;
    /**
     * Display only; no log time is sent on submit.
     */
    @BindView(R.id.backup_logTime)
    TextView mLogTime;

    /**
     * Shows only the village name; the value posted is villageId.
     */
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
    /**
     * Entries come from the feast_backup_reason array, and the selected entry's text is posted as
     * "source".
     */
    @BindView(R.id.backup_hostReason)
    ColorSpinnerView mHostReason;
    @BindView(R.id.backup_chefName)
    ColorTextView mChefName;
    @BindView(R.id.backup_materialSource)
    ColorTextView mMaterialSource;

    @BindView(R.id.backup_submit)
    Button btnSubmit;

    /**
     * Supplies the name and phone posted on every submit, in both Add and Edit modes.
     */
    private FeastAccount mAccount;

    /**
     * Add saves a new record. Any other value loads the record passed as "Json" and posts to the
     * update URL, but only Edit adds the record id.
     */
    private int type;/**  1 新增  2 编辑  */

    //申请信息
    private String villageId;
    /**
     * Like villageId, this holds an id from the picker's second argument or from the loaded
     * record, and submit stops while it is empty.
     */
    private String chefId;

    /**
     * Set by the date dialog. Edit mode loads them from the record, the counts summed over its
     * days as the dialog sums them.
     */
    private String startDate;
    private int hostDuration;//备案天数
    private int deskCount;//桌数
    private int peopleCount;//人数
    /**
     * Starts as "" so the edit-mode loop appends to an empty string and not to null, which would
     * put the text "null" at the front.
     */
    private String mDescription="";
    /**
     * JSON array of FeastSourceInfo items, from the source dialog or the record's content; it must
     * be non-empty to submit and is posted as "content".
     */
    private String materialJson;
    /**
     * JSON array of FeastDateInfo, one entry per day; its emptiness is the check for a missing
     * host time, and it is posted as "extras".
     */
    private String extrasJson;

    /**
     * Set only when type is not Add; submit reads its id only in Edit mode.
     */
    private FeastBackupResp.FeastBackupInfo info;




    /**
     * Places the toolbar below the status bar, uses dark status-bar icons, and lets the layout
     * move up for the soft keyboard so the lower inputs stay reachable.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_backup;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_titles_5);

        // Falls back to Add (new record) when "Type" is absent.
        type =getIntent().getExtras().getInt("Type",FeastConstant.EditType.Add);//获取数据类型

        mAccount = new FeastAccount(mContext);

        // The list stays local because indexOf below maps the record's stored reason text back to
        // a spinner position.
        List<String> mReasonList = Arrays.asList(mContext.getResources().getStringArray(R.array.feast_backup_reason));
        mHostReason.attachDataSource(mReasonList);

        if(type==FeastConstant.EditType.Add){
            mOpName.setText(mAccount.getRealName());
            mOpPhone.setText(mAccount.getRealPhone());
            mLogTime.setText(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm"));

        }else{
            String json = getIntent().getExtras().getString("Json");
            // The whole else branch needs the "Json" extra; every later read goes through info.
            info = JsonUtils.parseObject(json, FeastBackupResp.FeastBackupInfo.class);//转对象

            mOpName.setText(info.getName());
            mOpPhone.setText(info.getPhone());
            mLogTime.setText(info.getLog_time());

            mVillagetown.setText(info.getVillage_name());
            villageId=String.valueOf(info.getVillage_id());

            mHostName.setText(info.getHoster());
            mHostName.setSelection();
            mHostPhone.setText(info.getHoster_phone());
            mHostAddress.setText(info.getHost_address());

            // Shows the raw stored host_time, not the "start-end" label the date dialog builds.
            startDate = info.getHost_time();
            hostDuration = info.getHost_days();
            mHostTime.setText(info.getHost_time());

            // indexOf returns -1 when the stored text is not one of the array entries.
            mHostReason.setSelectedIndex(mReasonList.indexOf(info.getSource()));
            mChefName.setText(info.getFeast_chef_name());
            chefId=String.valueOf(info.getFeast_chef_id());

            materialJson = info.getContent();
            // Rebuilds the label from the stored items, for example items rice/market and
            // pork/farm give "rice:market  pork:farm  ", each followed by two spaces.
            List<FeastSourceInfo> infoList = JsonUtils.parseArray(materialJson,FeastSourceInfo.class);

            for (int i = 0; i < infoList.size(); i++) {
                mDescription+=(infoList.get(i).getMaterial()+":"+infoList.get(i).getSources()+"  ");
            }
            mMaterialSource.setText(mDescription);

            extrasJson = info.getExtras();
            // Sums the counts over the days because submit posts totals, for example days with 10
            // and 12 desks give deskCount 22; this relies on the fields still being 0 here.
            for (FeastDateInfo day : JsonUtils.parseArray(extrasJson, FeastDateInfo.class)) {
                deskCount += day.getDeskCount();
                peopleCount += day.getPeopleCount();
            }



        }

    }

    /**
     * Each picker callback sets the label and the matching state together, so the label and the
     * posted value stay in step.
     */
    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mVillagetown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback's args[0] is the display name and args[1] the id as a String; both
                // casts fail if the dialog passes other types.
                new VillageTownDialog(mContext, "action.all").show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, Object... args) {
                        mVillagetown.setText((String) args[0]);
                        villageId =(String) args[1];

                    }
                });
            }
        });

        mChefName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectChefDialog(mContext, "action.all.chef").show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, Object... args) {
                        mChefName.setText((String) args[0]);
                        chefId=(String) args[1];

                    }
                });
            }
        });

        mHostTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback passes the extras JSON as object, and args 0 to 4 as start date,
                // end date, day count, desk total and people total.
                new SelectFeastDateDialog(mContext).show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, Object... args) {
                        extrasJson=(String) object;
                        startDate=(String)args[0];
                        String endDate=(String)args[1];
                        // One day shows just the date, while a range shows "A-B" using the start
                        // and end strings from the dialog.
                        mHostTime.setText(startDate.equals(endDate) ? startDate : startDate + "-" + endDate);
                        hostDuration=(int)args[2];
                        deskCount=(int)args[3];
                        peopleCount=(int)args[4];

                    }
                });
            }
        });

        mMaterialSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback passes the material JSON as object and a ready-made description as
                // args[0], which replaces the edit-mode text.
                new SelectSourceDialog(mContext).show(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, Object... args) {
                        materialJson = (String) object;
                        mDescription = (String)  args[0];
                        mMaterialSource.setText(mDescription);
                    }
                });
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the form's order, so with several gaps only the first one is
                // reported.
                if (TextUtils.isEmpty(villageId)) {
                    ToastUtils.showEmpty(mContext, R.string.villagetown);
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
                if (TextUtils.isEmpty(mHostAddress.getText())) {
                    // The address label resource contains a line break, which is stripped before
                    // it is shown in the toast.
                    ToastUtils.showEmpty(mContext, mContext.getString(R.string.hostAddress).replace("\n", ""));
                    return;
                }
                if (TextUtils.isEmpty(extrasJson)) {
                    ToastUtils.showEmpty(mContext, R.string.hostTime);
                    return;
                }
                if (TextUtils.isEmpty(chefId)) {
                    ToastUtils.showEmpty(mContext, R.string.chefName);
                    return;
                }
                if (TextUtils.isEmpty(materialJson)) {
                    ToastUtils.showEmpty(mContext, R.string.materialSource);
                    return;
                }
                submit();
            }
        });

    }



    /**
     * Shows a loading dialog that both callbacks dismiss before doing anything else.
     */
    private void submit() {
        LoadingDialog.createDialog(mContext);

        // Only Add goes to the save URL; every other type goes to the update URL.
        String url = type == FeastConstant.EditType.Add ? Urls.Feast.backup_realname_save_url : Urls.Feast.backup_realname_update_url;

        Map<String, String> params = new HashMap<>();
        // The id is added only for Edit, so a type other than Add or Edit posts to update without
        // one.
        if (type == FeastConstant.EditType.Edit) {
            params.put("id", String.valueOf(info.getId()));
        }
        params.put("name", mAccount.getRealName());
        params.put("phone", mAccount.getRealPhone());
        params.put("village_id", villageId);
        params.put("feastchef_id", chefId);
        params.put("hoster", mHostName.getText());
        params.put("hoster_phone", mHostPhone.getText());
        params.put("host_address", mHostAddress.getText());
        // Only the first date is sent; the length of the range travels in host_days.
        params.put("host_time", startDate);
        params.put("host_days", String.valueOf(hostDuration));
        params.put("source", mHostReason.getText());
        params.put("content",materialJson );
        params.put("extras", extrasJson);
        params.put("desk_count",String.valueOf(deskCount));
        params.put("people_count", String.valueOf(peopleCount));

        HttpUtils.postParams(params, url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // A reply that is not a JSON object is shown as a generic error; otherwise the
                // server message is always shown, and the screen closes only when the response
                // reports success.
                if (JsonUtils.IsJSONObject(response)) {
                    CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                    ToastUtils.showShort(mContext, resp.getMsg());
                    if (resp.isSuccess()) {
                        // Lets the activity that opened this form know that a record was saved.
                        setResult(RESULT_OK);
                        finish();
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
