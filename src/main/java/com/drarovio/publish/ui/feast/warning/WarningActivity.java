/*
 * Loads and lists the ChefInfo records returned by the feast warning-chefs endpoint for the
 * current assistant, and lets the user change the warning window from a one-row menu. initData
 * builds the title, menu, list and adapter, then calls getList. Each menu pick that changes
 * warningDays calls getList again. getList is the only network path: it sends the assistant id and
 * warningDays, hands the data list to the adapter on a successful response, and otherwise shows a
 * toast.
 */
package com.drarovio.publish.ui.feast.warning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.ChefAssistantAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.OneMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.struct.ChefInfoResp;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 过期预警
 */

public class WarningActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.waringTypeView)
    OneMenuView waringTypeView;

    /**
     * Created in initData and read by getList for the assistant id, so getList must not run before
     * initData has set it.
     */
    private FeastAccount mAccount;

    private ChefAssistantAdapter chefAdapter;

    /**
     * Holds the data of the last successful response; each reload replaces it rather than merging
     * into it.
     */
    private List<ChefInfo> chefList;

    // 预警的时间
    private int warningDays = -1;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_warning;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_titles_9);
        mAccount = new FeastAccount(mContext);

        waringTypeView.init(R.string.expired, R.array.feast_expire_time);
        // Nothing in initData assigns warningDays, so the getList call below sends whatever value
        // it holds at that point, which is -1 unless the menu listener has already run.
        waringTypeView.setSelectItem(2);

        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());

        chefAdapter = new ChefAssistantAdapter(mContext, FeastConstant.Type.Chef);
        swipeRecyclerView.setAdapter(chefAdapter);

        getList();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        waringTypeView.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... objects) {
                // Any entry other than the two matched labels maps to -1, the same value
                // warningDays starts with.
                int warningTime = -1;

                if (o.equals("30天")) {
                    warningTime = 30;
                } else if (o.equals("60天")) {
                    warningTime = 60;
                }

                // A request goes out only when the window really changes. For example, picking
                // "60天" sets 60 and reloads, and picking it again sends nothing.
                if (warningDays != warningTime) {
                    warningDays = warningTime;
                    getList();
                }

            }
        });
    }


    private void getList() {
        // The dialog is dismissed in both onSuccess and onError, so every request that reaches a
        // callback closes it.
        LoadingDialog.createDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        map.put("warning_days", String.valueOf(warningDays));

        HttpUtils.get(map, Urls.Feast.warning_chefs_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();

                // A body that is not a JSON object and a failure in onError both end in the same
                // generic error toast. A parsed response with a failure flag shows the server's
                // own message instead. In every failure branch the adapter keeps its previous
                // list.
                if (JsonUtils.IsJSONObject(json)) {
                    ChefInfoResp resp = JsonUtils.parseObject(json, ChefInfoResp.class);
                    if (resp.isSuccess()) {
                        chefList = resp.getData();

                        chefAdapter.setList(chefList);
                        chefAdapter.notifyDataSetChanged();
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
