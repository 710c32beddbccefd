/*
 * Shows a paged list of FeastBackupInfo records for the current assistant, loaded from the examine
 * backup list URL. getList fetches the page in pageNum and replaces the shown list. pageNum is 0
 * at start, after pull-to-refresh and after an OK return from the detail screen. getMoreList
 * fetches the next page and appends it. Both requests send the assistant id, the page index and a
 * page size of 20, and they turn load-more off when a page brings fewer than 20 items. Tapping an
 * item opens the detail screen for a result.
 */
package com.drarovio.publish.ui.feast.examine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.BackupExamineAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.RCodes;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宴席管理 -- 备案审核列表
 */
public class ExamineListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Supplies the assistant id sent with every list request.
     */
    private FeastAccount mAccount;
    /**
     * pageNum is the index of the last page shown, starting at 0. pageSize is sent with each
     * request and is also the full-page threshold that keeps load-more on.
     */
    private int pageNum = 0, pageSize = 20;
    /**
     * Holds every loaded page. getList replaces it and getMoreList appends to it, so the adapter
     * is always given the whole list.
     */
    private List<FeastBackupResp.FeastBackupInfo> list;
    private BackupExamineAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_examine;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_titles_8);

        mAccount = new FeastAccount(mContext);

        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration(ContextCompat.getColor(mContext, R.color.appBg), 12));
        adapter = new BackupExamineAdapter(mContext);
        swipeRecyclerView.setAdapter(adapter);

        getList();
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

        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 0, so getList drops the pages added by load-more.
                pageNum = 0;
                getList();
            }
        });
        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next index without moving pageNum; a failed load-more therefore
                // asks for the same index next time.
                getMoreList(pageNum + 1);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... tag) {
                FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) object;
                Bundle bundle = new Bundle();
                bundle.putInt("Type", FeastConstant.EditType.Edit);
                bundle.putString("Json", JsonUtils.toString(info));
                // Request code EditBackup is matched in onActivityResult.
                JumpUtils.toSpecActivityForResult(mContext, BackupDetailActivity.class, bundle, RCodes.Feast.EditBackup);
            }
        });
    }

    private void getList() {
        // Only the first-page load shows this dialog; both of its callbacks dismiss it.
        LoadingDialog.createDialog(mContext);
        Map<String, String> map = new HashMap<>();
        // The assistant id, the zero-based page index and the page size are all sent as strings.
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        map.put("page_index", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));

        HttpUtils.get(map, Urls.Feast.examine_backup_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String value) {
                LoadingDialog.dismissDialog();
                // Runs on every response path, so the refresh spinner stops even when parsing
                // fails or the server reports failure.
                swipeRecyclerView.finishRefresh();
                if (JsonUtils.IsJSONObject(value)) {
                    FeastBackupResp resp = JsonUtils.parseObject(value, FeastBackupResp.class);
                    // A non-success response keeps the old list and shows the server's message.
                    if (resp.isSuccess()) {
                        list = resp.getData();
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // Example: 20 items on page 0 reach pageSize and enable load-more; 13
                        // items disable it because no further page is expected.
                        swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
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
                swipeRecyclerView.finishRefresh();
                ToastUtils.showError(mContext);
            }
        });
    }

    private void getMoreList(final int index) {
        Map<String, String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        map.put("page_index", String.valueOf(index));
        map.put("page_size", String.valueOf(pageSize));

        HttpUtils.get(map, Urls.Feast.examine_backup_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String value) {
                // Stops the load-more footer on every response path, as getList does for refresh.
                swipeRecyclerView.finishLoadmore();
                if (JsonUtils.IsJSONObject(value)) {
                    FeastBackupResp resp = JsonUtils.parseObject(value, FeastBackupResp.class);
                    if (resp.isSuccess()) {
                        // pageNum advances only on a successful load-more.
                        pageNum = index;
                        List<FeastBackupResp.FeastBackupInfo> moreData = resp.getData();
                        // Example: 20 shown items plus a next page of 7 give 27 items, and
                        // load-more turns off because 7 is less than 20.
                        list.addAll(moreData);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        swipeRecyclerView.setLoadMoreEnabled(moreData.size() >= pageSize);
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                swipeRecyclerView.finishLoadmore();
                ToastUtils.showError(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen reloads the list from page 0. A cancelled
        // result leaves it as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == RCodes.Feast.EditBackup) {
            pageNum = 0;
            getList();
        }
    }
}
