/*
 * Shows the breakdown of one row picked on the statistics list, reading the title, period, kind,
 * id and show type from the launching intent's extras. It fetches from the assistant-level record
 * or guide endpoint, choosing by search_type just as the list screen does, with the show type
 * fixed on the adapter once in initData. Tapping a row whose count is positive opens either
 * BackupByAssistantActivity or GuideByAssistantActivity with the row's id as assistant_id.
 * Pull-to-refresh reruns the same request.
 */
package com.drarovio.publish.ui.feast.statistic;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.StatisticsDetailAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.StringUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.StatisticsInfoResp;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 按协管员查看统计详情
 */

public class StatisticsDetailActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Shown as the screen title; the list screen builds it from the row name and the menu title.
     */
    private String title;
    private String search_time;
    private int search_type;
    private int village_id;
    /**
     * Fixed for the lifetime of this screen, since there is no menu here to change it.
     */
    private int show_type;

    private StatisticsDetailAdapter adapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }


    @Override
    public void initData() {
        // getExtras() must be non-null, so the screen has to be started with extras; a missing int
        // extra reads as 0.
        title = getIntent().getExtras().getString("title");
        search_time = getIntent().getExtras().getString("search_time");
        // Record means record statistics here too; any other value means guide statistics.
        search_type = getIntent().getExtras().getInt("search_type");
        // Holds the id of the row tapped on the list screen and is sent as the village_id request
        // parameter.
        village_id = getIntent().getExtras().getInt("village_id");
        show_type = getIntent().getExtras().getInt("show_type");
        txtTitle.setText(title);
        swipeRecyclerView.setRefreshEnabled(true);
        adapter = new StatisticsDetailAdapter(mContext);
        // Set once before any data arrives, so every later setList call draws with this show type.
        adapter.setShowType(show_type);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        swipeRecyclerView.setAdapter(adapter);

        // bindListener uses the adapter created above, so initData has to run first.
        getStatistics();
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

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... objects) {

                StatisticsInfoResp.StatisticsInfo statisticsInfo = (StatisticsInfoResp.StatisticsInfo) item;
                String count = (String) objects[0];
                if (StringUtils.isNumeric(count)) {
                    // Same rule as the list screen: only a numeric count above zero, such as "2",
                    // opens the next screen, while "0" or non-numeric text is ignored.
                    if (Integer.parseInt(count) > 0) {
                        Intent intent = new Intent();
                        // The target screen follows the same rule as the endpoint choice: Record
                        // goes to records, anything else to guides.
                        if (search_type == FeastConstant.StatisticsType.Record) {
                            // Record表示备案记录，其他表示指导
                            intent.setClass(mContext, BackupByAssistantActivity.class);
                        } else {
                            intent.setClass(mContext, GuideByAssistantActivity.class);
                        }
                        // The tapped row's id is forwarded as assistant_id, and village_id is not
                        // passed on.
                        intent.putExtra("assistant_id", statisticsInfo.getId());
                        intent.putExtra("show_type", show_type);
                        intent.putExtra("search_time", search_time);
                        intent.putExtra("search_type", search_type);
                        // The next title is just the row name, without the period text added on
                        // the list screen.
                        intent.putExtra("title", statisticsInfo.getName());
                        startActivity(intent);
                    }
                }
            }
        });
        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getStatistics();
            }
        });

    }


    /**
     * 查询统计数据
     */
    private void getStatistics() {
        // Shown for the first load and for every pull-to-refresh.
        LoadingDialog.createDialog(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("search_time", search_time);
        map.put("village_id", String.valueOf(village_id));
        // 按统计类型选择地址
        String url = search_type == FeastConstant.StatisticsType.Record ? Urls.Feast.get_record_statistics_assistant : Urls.Feast.get_guide_statistics_assistant;
        HttpUtils.get(map, url, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Dismissed before the isActive check so the dialog closes even if the screen is
                // no longer active.
                LoadingDialog.dismissDialog();
                if (isActive) {
                    swipeRecyclerView.finishRefresh();
                    if (JsonUtils.IsJSONObject(json)) {
                        StatisticsInfoResp resp = JsonUtils.parseObject(json, StatisticsInfoResp.class);
                        if (resp.isSuccess()) {
                            // The new rows go straight to the adapter and no copy is kept; a
                            // failed request leaves the previous rows shown.
                            adapter.setList(resp.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(mContext, resp.getMsg());
                        }
                    } else {
                        ToastUtils.showError(mContext);
                    }
                }
            }

            @Override
            public void onError() {
                // The refresh indicator is stopped on error as well, so a failed pull does not
                // stay spinning.
                LoadingDialog.dismissDialog();
                if (isActive) {
                    swipeRecyclerView.finishRefresh();
                    ToastUtils.showError(mContext);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_statistics_detail;
    }

}
