/*
 * Shows a paged list of backup records for the signed-in assistant, filtered either by a village
 * or by a hoster search text, and lets the user open or delete an entry. initData builds the list
 * and marks the fragment prepared. lazyLoad then sends the first request only when the fragment is
 * prepared, visible and not yet loaded. loadData fetches page 0 and replaces the list, while
 * loadMoreData fetches the next page and appends to it. The filter listener, pull-to-refresh and a
 * successful delete each set pageNum to 0 and call loadData, so the list restarts with the current
 * assistant id and filters.
 */
package com.drarovio.publish.ui.feast.history;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.BackupListAdapter;
import com.drarovio.publish.common.base.BaseLazyFragment;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.AreaSearchMenuView;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.dialog.ToastDeleteDialog;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.CommonResp;
import com.drarovio.publish.struct.FeastBackupResp;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.drarovio.publish.ui.feast.backup.BackupDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantBackupHistoryFragment extends BaseLazyFragment {

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.areaSearchView)
    AreaSearchMenuView areaSearchView;

    private FeastAccount mAccount;
    /**
     * Village filter sent as village_id. Empty means no village filter, and the key is left out of
     * the request.
     */
    private String villageId = "";

    /**
     * Hoster search text sent as hoster, and left out when empty. The search listener never leaves
     * both filters set, because choosing one clears the other.
     */
    private String hoster = "";

    private BackupListAdapter adapter;
    /**
     * Rows on screen. loadData replaces this list and loadMoreData appends to it, so load-more
     * needs an earlier successful loadData.
     */
    private List<FeastBackupResp.FeastBackupInfo> list;

    /**
     * Zero-based index of the last page merged into the list. With pageSize 20, after page 0 and
     * one load-more, pageNum is 1 and up to 40 rows show.
     */
    private int pageNum = 0;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feast_chefassistant_list;
    }

    @Override
    public void initData() {
        mAccount = new FeastAccount(mContext);

        areaSearchView.init("action.token.none", R.string.please_input_hoster);

        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration(ContextCompat.getColor(mContext, R.color.appBg), 12));

        adapter = new BackupListAdapter(mContext);
        swipeRecyclerView.setAdapter(adapter);

        // Set before lazyLoad so that its prepared check passes. If the fragment is already
        // visible and nothing has loaded, the first page is requested right away.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        areaSearchView.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object inputValue, Object... type) {
                // When type[0] is Type.Village, the value is an AreaInfo chosen from the area menu.
                // Any other type carries the hoster search text.
                if ((int) type[0] == AreaSearchMenuView.Type.Village) {
                    AreaInfo info = (AreaInfo) inputValue;
                    // Choosing a City area clears the village filter instead of filtering by
                    // its id.
                    String villageId = info.getLevel() == FeastConstant.AreaType.City ? "" : String.valueOf(info.getId());

                    // An area pick drops the hoster search. The list reloads only when what is
                    // sent changes, so choosing the same area again with no search sends no request.
                    if (!AssistantBackupHistoryFragment.this.villageId.equals(villageId) || !hoster.isEmpty()) {
                        AssistantBackupHistoryFragment.this.villageId = villageId;
                        hoster = "";
                        pageNum = 0;
                        loadData();
                    }
                } else {
                    // A hoster search drops the village and always reloads from page 0, even when
                    // the text is unchanged.
                    villageId = "";
                    hoster = (String) inputValue;
                    pageNum = 0;
                    loadData();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object inputValue, Object... type) {
                final FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) inputValue;
                // Type 1 opens the detail screen with the item passed as JSON and Type Show. Type 2
                // asks for confirmation before deleting.
                if ((int) type[0] == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Type", FeastConstant.EditType.Show);
                    bundle.putString("Json", JsonUtils.toString(info));
                    JumpUtils.toSpecActivity(mContext, BackupDetailActivity.class, bundle);
                } else if ((int) type[0] == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    // The left button does nothing. Only the right button sends the delete request
                    // for the captured row.
                    dialog.setCallback(new OnDialogClickListener() {
                        @Override
                        public void onLeftClick(Object... params) {
                        }

                        @Override
                        public void onRightClick(Object... params) {
                            delete(info.getId());
                        }
                    });
                    dialog.show();
                }
            }
        });
        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps the current filters and restarts from the first page.
                pageNum = 0;
                loadData();
            }
        });
        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last merged one. pageNum itself only changes once
                // that page arrives, so a failed request leaves the index as it was and the next
                // pull asks for the same page.
                loadMoreData(pageNum + 1);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Skips the request before initData has run, while the fragment is hidden, or once a page
        // has loaded. isLoaded is set only in loadData's success branch, so a failed first load
        // lets a later lazyLoad call try again.
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The blocking loading dialog is used only for first-page loads. Load-more ends with
        // finishLoadmore instead.
        LoadingDialog.createDialog(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        if (!TextUtils.isEmpty(villageId))
            map.put("village_id", villageId);
        if (!TextUtils.isEmpty(hoster))
            map.put("hoster", hoster);
        // Callers set pageNum to 0 before calling, so this requests the first page with the
        // current filters.
        map.put("page_index", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));

        HttpUtils.get(map, Urls.Feast.backup_assistant_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // The dialog is dismissed whether or not the fragment is active. Views and toasts
                // are touched only while isActive is true.
                if (isActive) {
                    swipeRecyclerView.finishRefresh();
                    if (JsonUtils.IsJSONObject(response)) {
                        FeastBackupResp resp = JsonUtils.parseObject(response, FeastBackupResp.class);
                        if (resp.isSuccess()) {
                            // Stops later lazyLoad calls from fetching again. Refresh, filtering
                            // and delete call loadData directly.
                            isLoaded = true;
                            list = resp.getData();
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            // Load-more stays on only when a full page came back. For example, 20
                            // rows for a page size of 20 enables it, while 13 rows marks the last
                            // page and disables it.
                            swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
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
                LoadingDialog.dismissDialog();
                if (isActive) {
                    swipeRecyclerView.finishRefresh();
                    ToastUtils.showError(mContext);
                }
            }
        });
    }

    @Override
    public void loadMoreData(final int page) {
        super.loadMoreData(page);

        Map<String, String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        if (!TextUtils.isEmpty(villageId))
            map.put("village_id", villageId);
        if (!TextUtils.isEmpty(hoster))
            map.put("hoster", hoster);
        map.put("page_index", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));

        // Uses the same parameters as loadData except page_index, so appended rows follow the same
        // filters.
        HttpUtils.get(map, Urls.Feast.backup_assistant_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isActive) {
                    swipeRecyclerView.finishLoadmore();
                    if (JsonUtils.IsJSONObject(response)) {
                        FeastBackupResp resp = JsonUtils.parseObject(response, FeastBackupResp.class);
                        if (resp.isSuccess()) {
                            // Increments only after a successful page, so pageNum always matches
                            // the last page merged. After pages 0 and 1, the next load-more asks
                            // for page 2.
                            pageNum++;
                            List<FeastBackupResp.FeastBackupInfo> moreData = resp.getData();
                            // Appends to the list set by the last loadData, then hands it to the
                            // adapter again and redraws.
                            list.addAll(moreData);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            // Judged on this page's size, not on the total. With 40 rows already
                            // shown and 7 new ones, further loads are disabled.
                            swipeRecyclerView.setLoadMoreEnabled(moreData.size() >= pageSize);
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
                if (isActive) {
                    swipeRecyclerView.finishLoadmore();
                    ToastUtils.showError(mContext);
                }
            }
        });
    }

    /**
     * Deletes one backup by id. On success, it reloads through loadData from page 0 with the
     * current filters.
     */
    private void delete(int id) {
        LoadingDialog.createDialog(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        // Only the assistant id and the record id are sent; the current filters play no part in
        // the delete.
        map.put("id", String.valueOf(id));

        HttpUtils.postParams(map, Urls.Feast.backup_assistant_delete_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();

                if (JsonUtils.IsJSONObject(response)) {
                    CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                    if (resp.isSuccess()) {
                        // After the server message is shown, page 0 is reloaded, so the deleted
                        // row leaves the list and any later pages are fetched again from the
                        // start.
                        ToastUtils.showShort(mContext, resp.getMsg());
                        pageNum = 0;
                        loadData();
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
