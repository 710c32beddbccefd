/*
 * Shows one assistant's backup records for a time range, page by page, and opens a record's detail
 * when it is tapped. initData reads the intent extras, turns search_time and show_type into
 * startTime and endTime, builds the list and fetches the first page. bindListener wires the back
 * button, item taps, pull-to-refresh and load-more. Those handlers share pageNum, list and the two
 * time bounds. bindListener uses adapter, which initData creates, so initData has to run first.
 */
package com.drarovio.publish.ui.feast.statistic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.BackupListAdapter;
import com.drarovio.publish.adapter.StatisticsAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.FeastBackupResp;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.drarovio.publish.ui.feast.backup.BackupDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackupByAssistantActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    private BackupListAdapter adapter;
    /**
     * Index of the last page that was loaded, starting at 0. A refresh sets it back to 0, and
     * loadMoreData raises it only after a successful response.
     */
    private int pageNum = 0;
    /**
     * Sent as page_size, and also compared with each response's row count to decide whether
     * load-more stays on.
     */
    private int pageSize = 20;
    /**
     * Every row on screen: loadData replaces it and loadMoreData appends to it.
     */
    private List<FeastBackupResp.FeastBackupInfo> list;

    /**
     * startTime and endTime are set once by calStartEndTime and reused unchanged for every page
     * request.
     */
    private String startTime,endTime,title;
    private int assistant_id;//助手id

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_backup_guide_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        // Falls back to -1 when the extra is missing, so the request then carries
        // feast_assistant_id "-1".
        assistant_id = getIntent().getIntExtra("assistant_id",-1);
        title = getIntent().getExtras().getString("title");
        String searchTime = getIntent().getExtras().getString("search_time");
        int showType = getIntent().getExtras().getInt("show_type");
        // Has to run before loadData, because both list requests send startTime and endTime.
        calStartEndTime(searchTime,showType);

        txtTitle.setText(title);
        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration(ContextCompat.getColor(mContext, R.color.appBg), 12));
        adapter = new BackupListAdapter(mContext);
        swipeRecyclerView.setAdapter(adapter);

        // Fetches page 0 with the loading dialog shown.
        loadData();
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

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... param) {
                FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) object;
                // Only a first extra parameter equal to 1 opens the detail screen; any other value
                // does nothing.
                if ((int) param[0] == 1) {
                    Bundle bundle = new Bundle();
                    // BackupDetailActivity gets the EditType.Show type together with the tapped
                    // row serialized as JSON.
                    bundle.putInt("Type", FeastConstant.EditType.Show);
                    bundle.putString("Json", JsonUtils.toString(info));
                    JumpUtils.toSpecActivity(mContext, BackupDetailActivity.class, bundle);
                }
            }
        });

        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting here means the next load-more asks for page 1 again after the first
                // page is reloaded.
                pageNum = 0;
                loadData();
            }
        });

        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is not advanced at this point, so a failed request is retried with the
                // same index the next time.
                loadMoreData(pageNum + 1);
            }
        });
    }

    /**
     * Sets startTime and endTime from searchTime in "yyyy-MM" form. For year Y and Quarter2 the
     * range is "Y-04-01 00:00:00" to "Y-06-30 23:59:59". A showType matching none of the branches
     * uses searchTime as given, e.g. "Y-04" gives "Y-04-01 00:00:00" to "Y-04-30 23:59:59".
     */
    private void calStartEndTime(String searchTime,int showType){
        // These defaults stay in place if parsing fails, e.g. Quarter1 then gives "0-01-01
        // 00:00:00" and the month branch ends on day 31.
        int year = 0, lastDay = 31;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM", Locale.getDefault());//格式化对象
        try {
            Date parse=sdf.parse(searchTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            year = calendar.get(Calendar.YEAR);
            // The real number of days in the parsed month, e.g. 29 for February of a leap year,
            // which the month branch uses as its end day.
            lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(showType == StatisticsAdapter.ShowType.Year){
            startTime = year+"-01-01 00:00:00";
            endTime = year+"-12-31 23:59:59";
        }else if(showType == StatisticsAdapter.ShowType.Quarter1){
            startTime = year+"-01-01 00:00:00";
            endTime = year+"-03-31 23:59:59";
        }else if(showType == StatisticsAdapter.ShowType.Quarter2){
            startTime = year+"-04-01 00:00:00";
            endTime = year+"-06-30 23:59:59";
        }else if(showType == StatisticsAdapter.ShowType.Quarter3){
            startTime = year+"-07-01 00:00:00";
            endTime = year+"-09-30 23:59:59";
        }else if(showType == StatisticsAdapter.ShowType.Quarter4){
            startTime = year+"-10-01 00:00:00";
            endTime = year+"-12-31 23:59:59";
        }else{
            startTime = searchTime+"-01 00:00:00";
            endTime = searchTime+"-"+lastDay+" 23:59:59";
        }
    }

    /**
     * 获取留样记录列表
     */
    private void loadData() {
        // Only the first-page load shows this dialog; loadMoreData relies on the list's load-more
        // footer instead.
        LoadingDialog.createDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("page_index", pageNum + "");
        param.put("page_size", pageSize + "");
        param.put("start", startTime);
        param.put("end", endTime);
        param.put("feast_assistant_id", assistant_id+"");
        HttpUtils.get(param, Urls.Feast.backup_list_byassistant_url, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Dismissed before the isActive check, so the dialog closes even when the views
                // are no longer updated.
                LoadingDialog.dismissDialog();
                if (isActive) {
                    // Stops the refresh indicator whatever the response holds.
                    swipeRecyclerView.finishRefresh();
                    if(JsonUtils.IsJSONObject(json)){
                        FeastBackupResp resp = JsonUtils.parseObject(json, FeastBackupResp.class);
                        if (resp.isSuccess()) {
                            list = resp.getData();
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            // A full page turns load-more on; e.g. 20 rows leave it on, 13 rows
                            // turn it off.
                            swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                        }else {
                            ToastUtils.showShort(mContext, resp.getMsg());
                        }
                    }else {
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

    /**
     * 加载更多
     *
     * @param pageIndex
     */
    private void loadMoreData(final int pageIndex) {
        // Same query as loadData except for the page index, with no loading dialog.
        Map<String, String> param = new HashMap<>();
        param.put("page_index", pageIndex + "");
        param.put("page_size", pageSize + "");
        param.put("start", startTime);
        param.put("end", endTime);
        param.put("feast_assistant_id", assistant_id+"");
        HttpUtils.get(param, Urls.Feast.backup_list_byassistant_url, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (isActive) {
                    // Ends the load-more indicator before the response is checked, so it stops in
                    // every case.
                    swipeRecyclerView.finishLoadmore();
                    if(JsonUtils.IsJSONObject(json)){
                        FeastBackupResp resp = JsonUtils.parseObject(json, FeastBackupResp.class);
                        if (resp.isSuccess()) {
                            // Raised only on success, so pageNum always names the last page
                            // actually appended.
                            pageNum++;
                            List<FeastBackupResp.FeastBackupInfo> moreData = resp.getData();
                            // Appends to the list kept from loadData, then hands the whole list
                            // back to the adapter.
                            list.addAll(moreData);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            // Checks the size of the new page only, not the whole list; e.g. with
                            // 40 rows already shown, a page of 7 turns load-more off.
                            swipeRecyclerView.setLoadMoreEnabled(moreData.size() >= pageSize);
                        }else {
                            ToastUtils.showShort(mContext, resp.getMsg());
                        }
                    }else {
                        ToastUtils.showError(mContext);
                    }
                }
            }

            @Override
            public void onError() {
                if (isActive) {
                    // pageNum is left unchanged, so the next pull asks for the same page.
                    swipeRecyclerView.finishLoadmore();
                    ToastUtils.showError(mContext);
                }
            }
        });
    }

}
