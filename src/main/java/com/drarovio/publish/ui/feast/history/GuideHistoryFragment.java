/*
 * Shows a paged list of guide records for the current feast assistant, filtered by an area or by a
 * hoster search text. The listener on the search menu clears one filter whenever it sets the
 * other, so at most one is sent. loadData fetches page 0 and replaces the list. loadMoreData
 * builds the same query for a later page and advances pageNum only after that page arrives. Pull
 * to refresh, a new filter and a successful delete each reset pageNum to 0 and call loadData.
 * Tapping a row opens its detail screen or asks for confirmation before deleting it on the server.
 */
package com.drarovio.publish.ui.feast.history;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.GuideListAdapter;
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
import com.drarovio.publish.struct.FeastGuideResp;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.drarovio.publish.ui.feast.guide.GuideDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The first fetch is lazy: initData marks the fragment prepared, and lazyLoad fetches only once it
 * is also visible and not yet loaded.
 */
public class GuideHistoryFragment extends BaseLazyFragment {

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.areaSearchView)
    AreaSearchMenuView areaSearchView;

    /**
     * Supplies the assistant id sent with every list and delete request.
     */
    private FeastAccount mAccount;
    /**
     * Rows currently shown and the same instance handed to the adapter; a page 0 response replaces
     * it and loadMoreData appends to it.
     */
    private List<FeastGuideResp.FeastGuideInfo> list;
    private GuideListAdapter adapter;
    /**
     * Empty means no area filter; loadData and loadMoreData leave empty filters out of the query.
     */
    private String villageId = "";
    private String hoster = "";
    /**
     * Zero-based index of the last page loaded successfully, sent as page_index.
     */
    private int pageNum = 0;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;

    @Override
    public void initData() {
        mAccount = new FeastAccount(mContext);

        areaSearchView.init("action.token.none", R.string.please_input_hoster);

        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration(ContextCompat.getColor(mContext, R.color.appBg), 12));
        adapter = new GuideListAdapter(mContext);
        swipeRecyclerView.setAdapter(adapter);

        // isPrepared must be set before lazyLoad, or its guard rejects the call; if the fragment
        // is not visible yet, loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        areaSearchView.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... args) {
                // args[0] == Type.Village means an area was picked and item is an AreaInfo. Any
                // other value means item is the hoster search text.
                if((int)args[0] == AreaSearchMenuView.Type.Village){
                    AreaInfo info = (AreaInfo) item;
                    // A City area maps to an empty id. loadData leaves an empty village_id out
                    // of the query, so choosing the top level removes the area filter.
                    String areaId = info.getLevel() == FeastConstant.AreaType.City ? "" : String.valueOf(info.getId());
                    // An area pick drops the hoster search and reloads only when what is sent
                    // changes. A hoster search drops the area and always reloads, even with the same text.
                    if(!villageId.equals(areaId) || !hoster.isEmpty()){
                        villageId = areaId;
                        hoster = "";
                        // A new filter starts again at page 0, so the response replaces the list
                        // instead of being appended.
                        pageNum = 0;
                        loadData();
                    }
                }else{
                    villageId = "";
                    hoster = (String) item;
                    pageNum = 0;
                    loadData();
                }
            }
        });

        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refreshing restarts at page 0 and keeps the current filter.
                pageNum = 0;
                loadData();
            }
        });

        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page without changing pageNum; a failed load more leaves
                // pageNum as it was, so the next try asks for the same index.
                loadMoreData(pageNum + 1);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... args) {
                FeastGuideResp.FeastGuideInfo info = (FeastGuideResp.FeastGuideInfo) item;
                // Type 1 opens the detail screen with the record serialized under "Json". Type 2
                // asks for delete confirmation. Any other value does nothing.
                int type = (int) args[0];
                if(type == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("Json", JsonUtils.toString(info));
                    JumpUtils.toSpecActivity(mContext, GuideDetailActivity.class, bundle);
                }else if(type == 2){
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogClickListener() {
                        @Override
                        public void onLeftClick(Object... args) {}
                        @Override
                        public void onRightClick(Object... args) {
                            delete(info.getId());
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isLoaded is set only after a successful page 0 response, so a failed first load lets a
        // later lazyLoad call try again.
        if(isPrepared && isVisible&& !isLoaded) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only page 0 loads show the blocking loading dialog; loadMoreData shows none.
        LoadingDialog.createDialog(mContext);

        Map<String,String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        if(!TextUtils.isEmpty(villageId)){
            map.put("village_id", villageId);
        }
        if(!TextUtils.isEmpty(hoster)){
            map.put("hoster", hoster);
        }
        // Callers reset pageNum to 0 before calling, so this fetches the first page.
        map.put("page_index", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        HttpUtils.get(map, Urls.Feast.guide_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before the isActive check so it never stays up; once the
                // fragment is inactive, the list views are left alone.
                LoadingDialog.dismissDialog();
                if(!isActive) return;

                // Stops the pull-to-refresh indicator whether or not the response can be used.
                swipeRecyclerView.finishRefresh();
                if(JsonUtils.IsJSONObject(result)){
                    FeastGuideResp resp = JsonUtils.parseObject(result, FeastGuideResp.class);
                    if(resp.isSuccess()){
                        isLoaded = true;
                        list = resp.getData();
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // With pageSize 20, a page of 20 rows enables load more and a page of 19
                        // disables it, because a short page is the last one.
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

    @Override
    public void loadMoreData(int pageIndex) {
        super.loadMoreData(pageIndex);
        Map<String,String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        if(!TextUtils.isEmpty(villageId)){
            map.put("village_id", villageId);
        }
        if(!TextUtils.isEmpty(hoster)){
            map.put("hoster", hoster);
        }
        // Same query as loadData, except that the page index comes from the argument.
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        HttpUtils.get(map, Urls.Feast.guide_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if(!isActive) return;
                swipeRecyclerView.finishLoadmore();

                if(JsonUtils.IsJSONObject(result)){
                    FeastGuideResp resp = JsonUtils.parseObject(result, FeastGuideResp.class);
                    if(resp.isSuccess()){
                        // pageNum moves only here. For example, pageNum 0 requests index 1, and
                        // success sets pageNum to 1.
                        pageNum = pageNum + 1;
                        List<FeastGuideResp.FeastGuideInfo> moreData = resp.getData();
                        list.addAll(moreData);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // Uses the size of the new page, not the total: 20 appended rows keep load
                        // more on, and fewer turn it off.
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

    /**
     * Deletes one guide record by id. On success it shows the server message and reloads from page
     * 0 with the current filter, so the removed row disappears.
     */
    private void delete(int id){
        LoadingDialog.createDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));
        map.put("id", String.valueOf(id));
        HttpUtils.postParams(map, Urls.Feast.guide_delete_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                if(JsonUtils.IsJSONObject(result)){
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    if(resp.isSuccess()){
                        ToastUtils.showShort(mContext, resp.getMsg());
                        pageNum = 0;
                        loadData();
                    }else{
                        // A rejected delete shows the server message and leaves the list
                        // unchanged.
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                }else{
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
    public int getLayoutId() {
        // This layout must contain the swipeRecyclerView and areaSearchView ids, because the view
        // binding requires both.
        return R.layout.fragment_feast_chefassistant_list;
    }
}
