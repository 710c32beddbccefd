/*
 * Shows a two-level checklist of guidance-check items, loaded as JSON from a URL passed in the
 * intent. The user toggles items, and the screen forwards the selected items and the record
 * details to GuideResultActivity. initData reads the intent extras, wires both RecyclerViews to
 * their adapters, then calls getCheckContent, whose callback fills groupList and childList.
 * Tapping a group points childList at that group's own item list. Tapping a child flips its
 * is_select flag on the shared GuideCheckInfo object, so getOpinionList later finds every
 * selection by walking all groups, not just the visible one.
 */
package com.drarovio.publish.ui.feast.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.GuideCheckChildAdapter;
import com.drarovio.publish.adapter.GuideCheckGroupAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.ActivityUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.GuideCheckBean;
import com.drarovio.publish.struct.GuideCheckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 指导检查输入指标
 */
public class GuideCheckActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.check_groupRv)
    RecyclerView checkGroupRv;
    @BindView(R.id.check_childRv)
    RecyclerView checkChildRv;
    /**
     * The record, village, chef, host and start-time values come only from the intent and are
     * passed on unchanged to the next screen; none of them is displayed here.
     */
    private int recordId;
    private int guideId;
    private String villageId;
    private String villageName;
    private String chefId;
    private String hostName;
    private String hostPhone;
    private String hostAddress;
    private String startTime;
    /**
     * Address of the checklist JSON, taken from the "Json" extra and fetched by getCheckContent.
     */
    private String jsonUrl;
    private GuideCheckGroupAdapter groupAdapter;
    private GuideCheckChildAdapter childAdapter;
    /**
     * groupList is null until getCheckContent succeeds; once set, childList refers to a list held
     * inside groupList, so toggles made through childList are seen when walking groupList.
     */
    private List<GuideCheckBean.ListBean> groupList;
    private List<GuideCheckInfo> childList;
    /**
     * Serialized extras from the checklist response, forwarded as CheckExtras; it stays null until
     * a fetch succeeds.
     */
    private String extrasJson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_guide_check;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void initData() {
        ActivityUtils.addActivity(this);
        // Absent int extras default to 0 and absent string extras are null.
        recordId = getIntent().getIntExtra("RecordId", 0);
        guideId = getIntent().getIntExtra("GuideId", 0);
        villageId = getIntent().getStringExtra("VillageId");
        villageName = getIntent().getStringExtra("VillageName");
        chefId = getIntent().getStringExtra("ChefId");
        jsonUrl = getIntent().getStringExtra("Json");
        startTime = getIntent().getStringExtra("StartTime");
        hostName = getIntent().getStringExtra("HostName");
        hostPhone = getIntent().getStringExtra("HostPhone");
        hostAddress = getIntent().getStringExtra("HostAddress");
        txtTitle.setText(R.string.feast_titles_6);
        txtRight.setText(R.string.button_next);
        // 检查指导内容一级列表
        checkGroupRv.setLayoutManager(new LinearLayoutManager(mContext));
        checkGroupRv.addItemDecoration(new LinearLayoutDecoration());
        groupAdapter = new GuideCheckGroupAdapter(mContext);
        // groupList and childList are still null at this point; the adapters receive real lists in
        // getCheckContent's success callback.
        groupAdapter.setList(groupList);
        checkGroupRv.setAdapter(groupAdapter);
        // 检查项目二级列表
        checkChildRv.setLayoutManager(new LinearLayoutManager(mContext));
        checkChildRv.addItemDecoration(new LinearLayoutDecoration());
        childAdapter = new GuideCheckChildAdapter(mContext);
        childAdapter.setList(childList);
        checkChildRv.setAdapter(childAdapter);

        // The fetch starts only after both adapters exist, because its callback calls setList and
        // notifyDataSetChanged on them.
        getCheckContent();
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

        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("RecordId", recordId);
                bundle.putInt("GuideId", guideId);
                bundle.putString("VillageId", villageId);
                bundle.putString("VillageName", villageName);
                bundle.putString("ChefId", chefId);
                bundle.putString("HostName", hostName);
                bundle.putString("HostPhone", hostPhone);
                bundle.putString("HostAddress", hostAddress);
                bundle.putString("StartTime", startTime);
                // Opinions are gathered when the button is tapped and cover every group, so
                // selections in groups not currently shown are included.
                bundle.putString("CheckOpinions", JsonUtils.toString(getOpinionList()));    // 提交的指导意见
                bundle.putString("CheckExtras", extrasJson);    // 提交的完结情况
                JumpUtils.toSpecActivity(mContext, GuideResultActivity.class, bundle);

            }

        });

        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... args) {
                // The group adapter passes the tapped position as item, which is unboxed by this
                // cast and used as an index into groupList.
                int which = (int) item;
                // The right-hand list switches to that group's items; the same GuideCheckInfo
                // objects are reused, so toggles made earlier in that group are still shown.
                childList = groupList.get(which).getList();
                childAdapter.setList(childList);
                childAdapter.notifyDataSetChanged();
            }
        });

        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... args) {
                int which = (int) item;
                // The selection flips in place: an unselected item becomes selected, and a second
                // tap clears it again.
                boolean select = childList.get(which).isIs_select();
                childList.get(which).setIs_select(!select);
                childAdapter.setList(childList);
                childAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 获取检查内容列表
     */
    private void getCheckContent() {
        // The loading dialog opened here is dismissed in both the success and the error callback.
        LoadingDialog.createDialog(mContext);
        HttpUtils.get(jsonUrl, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                // A response that is not a JSON object counts as a failure and only shows an error
                // toast.
                if (JsonUtils.IsJSONObject(json)) {
                    GuideCheckBean checkBean = JsonUtils.parseObject(json, GuideCheckBean.class);
                    groupList = checkBean.getFields();
                    groupAdapter.setList(groupList);
                    groupAdapter.notifyDataSetChanged();
                    // The child list shown is the one belonging to whichever group the adapter
                    // currently marks as selected.
                    childList = groupList.get(groupAdapter.getSelectItem()).getList();
                    childAdapter.setList(childList);
                    childAdapter.notifyDataSetChanged();
                    // The extras are stored as a JSON string so they can be put into the Bundle
                    // for the next screen.
                    extrasJson = JsonUtils.toString(checkBean.getExtras());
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

    /**
     * 获取所有指导意见列表
     */
    private List<GuideCheckInfo> getOpinionList() {
        // Returns a new list holding only the selected items, ordered by group and then by item.
        // Null group or child lists count as empty, so the result is empty before any data has
        // loaded.
        List<GuideCheckInfo> opinionList = new ArrayList<>();
        // 获取一级列表--指导检查模块名称
        int parentSize = groupList == null ? 0 : groupList.size();
        for (int index = 0; index < parentSize; index++) {
            // 获取每一个模块下的二级列表--指导检查项目内容
            List<GuideCheckInfo> infoList = groupList.get(index).getList();
            int childSize = infoList == null ? 0 : infoList.size();
            for (int i = 0; i < childSize; i++) {
                GuideCheckInfo info = infoList.get(i);
                // Every item, selected or not, is stamped with its group's name. For example, a
                // selected item in the group named "A" reaches the result with father_item "A".
                String name = groupList.get(index).getName();   // 获取每一个模块名称
                info.setFather_item(name);
                // 选择指导意见，存取到list
                if (info.isIs_select()) {
                    opinionList.add(info);
                }
            }
        }
        return opinionList;
    }

}
