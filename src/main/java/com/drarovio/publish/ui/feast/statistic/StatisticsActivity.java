/*
 * Shows the statistics list for the account's village, fetched from the record endpoint or the
 * guide endpoint depending on the selected kind. initData sets the default period to the current
 * year and month, wires up the list and runs the first fetch. The menu view's callback then
 * changes search_type, search_time and show_type: it refetches only when the kind or the time
 * string actually changes, and otherwise just redraws the adapter with the new show_type. Tapping
 * a row whose count is a positive number opens StatisticsDetailActivity with the current filters,
 * and back closes an open menu before leaving.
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
import com.drarovio.publish.adapter.StatisticsAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.StringUtils;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.StatisticsMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.StatisticsInfoResp;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计查询
 */

public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.statisticsMenuView)
    StatisticsMenuView statisticsMenuView;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;


    /**
     * Created in initData; bindListener registers a click listener on it, so initData must run
     * before bindListener or that call hits a null adapter.
     */
    private StatisticsAdapter adapter;


    /**
     * Period string sent to the server and compared against whatever the menu reports; starts in
     * the yyyy-MM pattern, for example a four-digit year, a dash and a two-digit month.
     */
    private String search_time;
    // Record查询备案统计，其他查询指导统计
    private int search_type = FeastConstant.StatisticsType.Record;
    /**
     * Which columns the adapter shows. A change here alone never triggers a request; it is applied
     * to the adapter right away or after the next successful fetch.
     */
    private int show_type = StatisticsAdapter.ShowType.Year;
    /**
     * Read once from the account in initData and sent unchanged with every request from this
     * screen.
     */
    private int village_id;


    /**
     * Holds the last successful result; a failed or rejected request leaves it and the displayed
     * rows as they were.
     */
    private List<StatisticsInfoResp.StatisticsInfo> list;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Fits the base activity's immersion bar to the toolbar and switches the status bar to
        // dark text.
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }


    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_titles_10);

        // Must be set before getStatistics, because the request sends it and the menu callbacks
        // compare new times against it.
        search_time = TimeUtils.getCurrentTime("yyyy-MM");
        adapter = new StatisticsAdapter(mContext);
        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        swipeRecyclerView.setAdapter(adapter);
        // Filters the list to the account's village; rows returned here carry their own ids, which
        // are later passed on as the detail screen's village_id.
        village_id = new FeastAccount(mContext).getVillageId();
        getStatistics();
    }


    /**
     * 查询统计数据
     */
    private void getStatistics() {
        // Shown for every fetch, including pull-to-refresh and menu changes, and dismissed in both
        // callbacks.
        LoadingDialog.createDialog(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("search_time", search_time);
        map.put("village_id", String.valueOf(village_id));
        // 按统计类型选择地址
        String url = search_type == FeastConstant.StatisticsType.Record ? Urls.Feast.get_record_statistics : Urls.Feast.get_guide_statistics;

        HttpUtils.get(map, url, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Dismissed before the isActive check so the dialog closes even when the screen is
                // no longer active.
                LoadingDialog.dismissDialog();
                if (isActive) {
                    // Stops the refresh indicator on success and on error, so a failed
                    // pull-to-refresh does not spin forever.
                    swipeRecyclerView.finishRefresh();
                    if (JsonUtils.IsJSONObject(json)) {
                        StatisticsInfoResp resp = JsonUtils.parseObject(json, StatisticsInfoResp.class);
                        if (resp.isSuccess()) {
                            list = resp.getData();
                            // The show type is applied together with the new rows, which is how a
                            // period change that refetched ends up drawn with the matching
                            // columns.
                            adapter.setShowType(show_type);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The server's own message is shown when it answers with a failure
                            // flag; the old rows stay on screen.
                            ToastUtils.showShort(mContext, resp.getMsg());
                        }
                    } else {
                        ToastUtils.showError(mContext);
                    }
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                if (isActive) {
                    swipeRecyclerView.finishRefresh();
                    ToastUtils.showError(mContext);
                }
            }
        });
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

        statisticsMenuView.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... objects) {
                // objects[0] is the menu action: Record or Guide switch the statistic kind, Year,
                // Quarter and Month pick the period.
                int type = (int) objects[0];
                if (type == FeastConstant.StatisticsType.Record) {
                    // Tapping the kind that is already selected does nothing, which avoids a
                    // repeat request.
                    if (type != search_type) {
                        search_type = type;
                        getStatistics();
                    }
                } else if (type == FeastConstant.StatisticsType.Guide) {
                    if (type != search_type) {
                        search_type = type;
                        getStatistics();
                    }
                } else if (type == FeastConstant.StatisticsType.Year) {
                    // 年度统计
                    show_type = StatisticsAdapter.ShowType.Year;
                    String searchTime = (String) objects[1];
                    // A new time string means new data, so the request runs and the adapter takes
                    // show_type when the response arrives; the same time string only needs a
                    // redraw with the Year columns.
                    if (!searchTime.equals(search_time)) {
                        search_time = searchTime;
                        getStatistics();
                    } else {
                        adapter.setShowType(show_type);
                        adapter.notifyDataSetChanged();
                    }
                } else if (type == FeastConstant.StatisticsType.Quarter) {
                    // 季度统计
                    String searchTime = (String) objects[1];
                    String title = (String) objects[2];
                    // The quarter is chosen from the menu's title text: any title other than the
                    // first three quarter labels falls through to Quarter4, for example "三季度"
                    // gives Quarter3 while "四季度" or an unexpected title both give Quarter4.
                    if (title.equals("一季度")) {
                        show_type = StatisticsAdapter.ShowType.Quarter1;
                    } else if (title.equals("二季度")) {
                        show_type = StatisticsAdapter.ShowType.Quarter2;
                    } else if (title.equals("三季度")) {
                        show_type = StatisticsAdapter.ShowType.Quarter3;
                    } else {
                        show_type = StatisticsAdapter.ShowType.Quarter4;
                    }
                    // Switching between quarters of the same period keeps search_time, so only the
                    // columns change and no request is sent.
                    if (!searchTime.equals(search_time)) {
                        search_time = searchTime;
                        getStatistics();
                    } else {
                        adapter.setShowType(show_type);
                        adapter.notifyDataSetChanged();
                    }

                } else if (type == FeastConstant.StatisticsType.Month) {
                    // 月度统计
                    show_type = StatisticsAdapter.ShowType.Month;
                    String searchTime = (String) objects[1];
                    if (!searchTime.equals(search_time)) {
                        search_time = searchTime;
                        getStatistics();
                    } else {
                        adapter.setShowType(show_type);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... objects) {
                StatisticsInfoResp.StatisticsInfo statisticsInfo = (StatisticsInfoResp.StatisticsInfo) item;
                String count = (String) objects[0];
                // objects[0] is the count text of the tapped cell; a non-numeric value or "0" does
                // nothing, while "3" opens the detail screen.
                if (StringUtils.isNumeric(count)) {
                    if (Integer.parseInt(count) > 0) {
                        Intent intent = new Intent(mContext, StatisticsDetailActivity.class);
                        intent.putExtra("show_type", show_type);
                        intent.putExtra("search_time", search_time);
                        intent.putExtra("search_type", search_type);
                        // The tapped row's id, not the account's village, becomes the detail
                        // screen's village_id.
                        intent.putExtra("village_id", statisticsInfo.getId());
                        // The detail title joins the row name and the menu's current title with a
                        // dot.
                        intent.putExtra("title", statisticsInfo.getName() + "." + statisticsMenuView.getTitle());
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

    @Override
    public void onBackPressed() {
        // Also reached from the toolbar back button, so both close an open menu first instead of
        // leaving the screen.
        if (statisticsMenuView.isShowing()) {
            statisticsMenuView.closeMenu();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_statistics;
    }
}
