/*
 * Lists the real-name backup records matching the name and phone stored in FeastAccount, 20 per
 * page. getList fetches page 0 and replaces the list, and getMoreList appends the next page and
 * only then advances pageNum. Pull to refresh and a successful edit both reset pageNum to 0 and
 * call getList. Tapping a record opens an editor or a read-only detail screen, depending on its
 * status.
 */
package com.drarovio.publish.ui.feast.history;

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
import com.drarovio.publish.ui.feast.backup.RealNameBackupActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike GuideHistoryFragment, it starts loading as soon as initData runs, with no visibility
 * check.
 */
public class RealNameBackupHistoryActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Supplies the name and phone that select whose backup records are listed.
     */
    private FeastAccount mAccount;
    /**
     * Rows currently shown and the same instance given to the adapter; getList replaces it and
     * getMoreList appends to it.
     */
    private List<FeastBackupResp.FeastBackupInfo> list;
    private BackupExamineAdapter adapter;
    /**
     * Zero-based index of the last page loaded successfully, sent as page_index.
     */
    private int pageNum = 0;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar so it clears the status bar, and switches the status
        // bar to dark text.
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_titles_11);
        mAccount = new FeastAccount(mContext);

        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration(ContextCompat.getColor(mContext, R.color.appBg), 12));
        adapter = new BackupExamineAdapter(mContext);
        swipeRecyclerView.setAdapter(adapter);

        // First load runs at once with pageNum still 0.
        getList();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... args) {
                FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) item;
                Bundle bundle = new Bundle();
                // A record with status_flag 2 opens RealNameBackupActivity with Type Edit, and its
                // result is awaited under request code EditBackup. Every other status opens
                // BackupDetailActivity with Type Show.
                if(info.getStatus_flag() == 2){
                    bundle.putInt("Type", FeastConstant.EditType.Edit);
                    // Both branches pass the record as JSON under "Json"; only Type and the target
                    // screen differ.
                    bundle.putString("Json", JsonUtils.toString(info));
                    JumpUtils.toSpecActivityForResult(mContext, RealNameBackupActivity.class, bundle, RCodes.Feast.EditBackup);
                }else{
                    bundle.putInt("Type", FeastConstant.EditType.Show);
                    bundle.putString("Json", JsonUtils.toString(info));
                    JumpUtils.toSpecActivity(mContext, BackupDetailActivity.class, bundle);
                }
            }
        });

        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so getList replaces the rows instead of appending.
                pageNum = 0;
                getList();
            }
        });

        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is not changed here; it advances only when getMoreList succeeds, so a
                // failure retries the same index.
                getMoreList(pageNum + 1);
            }
        });
    }

    private void getList(){
        LoadingDialog.createDialog(mContext);
        Map<String,String> map = new HashMap<>();
        // The query is keyed by the stored real name and phone; no assistant id is sent.
        map.put("name", mAccount.getRealName());
        map.put("phone", mAccount.getRealPhone());
        map.put("page_index", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        HttpUtils.get(map, Urls.Feast.backup_realname_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog closes before the isActive check, so it never stays up after
                // the activity goes inactive.
                LoadingDialog.dismissDialog();
                if(!isActive) return;

                swipeRecyclerView.finishRefresh();
                if(JsonUtils.IsJSONObject(result)){
                    FeastBackupResp resp = JsonUtils.parseObject(result, FeastBackupResp.class);
                    if(resp.isSuccess()){
                        list = resp.getData();
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // With pageSize 20, a full page of 20 enables load more and 19 rows
                        // disable it.
                        swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                    }else{
                        // On a server-side failure the message is shown and the current rows stay.
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                }else{
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                if(!isActive) return;

                swipeRecyclerView.finishRefresh();
                ToastUtils.showError(mContext);
            }
        });
    }

    private void getMoreList(int pageIndex){
        Map<String,String> map = new HashMap<>();
        map.put("name", mAccount.getRealName());
        map.put("phone", mAccount.getRealPhone());
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        HttpUtils.get(map, Urls.Feast.backup_realname_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Load more shows no loading dialog; only the footer state is finished here.
                if(!isActive) return;
                swipeRecyclerView.finishLoadmore();

                if(JsonUtils.IsJSONObject(result)){
                    FeastBackupResp resp = JsonUtils.parseObject(result, FeastBackupResp.class);
                    if(resp.isSuccess()){
                        // For example, pageNum 0 requests index 1, and success sets pageNum to 1.
                        pageNum = pageNum + 1;
                        List<FeastBackupResp.FeastBackupInfo> moreData = resp.getData();
                        list.addAll(moreData);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // Judged by the new page alone, not by the total row count.
                        swipeRecyclerView.setLoadMoreEnabled(moreData.size() >= pageSize);
                    }else{
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                }else{
                    ToastUtils.showError(mContext);
                }
            }
            @Override
            public void onError() {
                if(!isActive) return;
                swipeRecyclerView.finishLoadmore();
                ToastUtils.showError(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditBackup must match the request code used when opening RealNameBackupActivity. Only
        // RESULT_OK reloads from page 0; any other result leaves the list unchanged.
        if(resultCode == RESULT_OK && requestCode == RCodes.Feast.EditBackup){
            // Reloading from page 0 replaces the list, so the edited record shows its new state.
            pageNum = 0;
            getList();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout provides the btn_back, txt_title and swipeRecyclerView views that the
        // binding requires, and the toolbar used in initImmersionBar.
        return R.layout.activity_feast_history_realnamebackup;
    }
}
