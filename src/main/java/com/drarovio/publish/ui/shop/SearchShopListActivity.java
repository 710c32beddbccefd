/*
 * Searches for shops by name and shows the results page by page, opening a shop's details when a
 * row is tapped. The keyboard's search action with text in the field calls loadData, which resets
 * to page 0, fixes the trimmed text in name and replaces the list. Scrolling to the end calls
 * loadMoreData for page pageNum + 1 with that same name and appends to the list. The two methods
 * share list, pageNum, name and searches, so appending relies on a list that loadData has already
 * set. Load-more stays on only while a page comes back full, with at least pageSize rows.
 */
package com.drarovio.publish.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.ShopListAdapter;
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
import com.drarovio.publish.struct.EnterpriseListInfo;
import com.drarovio.publish.struct.EnterpriseListResp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchShopListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Adapter for the result rows; the same instance is kept for the screen's life and is told to
     * refresh after each page.
     */
    private ShopListAdapter listAdapter;
    /**
     * Rows shown. loadData replaces it with the first page, and loadMoreData adds to it and then
     * notifies the adapter.
     */
    private List<EnterpriseListInfo> list;
    /**
     * Index of the last page shown, counted from 0. loadData resets it, and it moves forward only
     * after a later page comes back successfully, so a failed load-more asks for the same page
     * again.
     */
    private int pageNum = 0;
    /**
     * A page with fewer rows than this is taken as the last one, and that turns load-more off.
     */
    private int pageSize = 20;//分页每页大小，默认为20
    /**
     * The text of the last search, which its later pages ask for too, and the count of searches
     * sent, so a page that comes back after a newer search was sent is dropped.
     */
    private String name;
    private int searches;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.search);
        // Pull-to-refresh is off, so rows come only from a keyboard search and from load-more at
        // the end of the list.
        swipeRecyclerView.setRefreshEnabled(false);
        listAdapter = new ShopListAdapter(mContext);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.setAdapter(listAdapter);
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
    }

    @Override
    public void bindListener() {
        super.bindListener();
        //返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the search action is handled. It is consumed even when the field is empty, but then
        // no request is sent. Text of only spaces passes this check, and loadData then sends an
        // empty name after trimming. Other actions return false and are left to the default
        // handling.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEditSearch.getText().toString())) {
                        loadData();
                    }
                    return true;
                }
                return false;
            }
        });
        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is the last page shown, so after the first search (page 0) the next
                // request is for page 1.
                int nextPage = pageNum + 1;
                loadMoreData(nextPage);
            }
        });
        //点击条目
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                // The tapped row's id goes under the key "Id", which ShopDetailActivity reads back
                // from its extras.
                EnterpriseListInfo info = (EnterpriseListInfo) o;
                Bundle bundle = new Bundle();
                bundle.putString("Id", info.getId());
                JumpUtils.toSpecActivity(mContext, ShopDetailActivity.class, bundle);
            }
        });
    }

    //查询数据
    private void loadData() {
        // Starts a new search from page 0. The name is fixed here so later pages ask for it even
        // if the field is edited afterwards. Raising searches makes any load-more still in flight
        // for the previous search get dropped when it returns.
        pageNum = 0;
        name = mEditSearch.getText().toString().trim();
        searches++;
        // A blocking loading dialog is shown for the first page only, and both callbacks dismiss
        // it.
        LoadingDialog.createDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("page_index", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        map.put("name", name);
        HttpUtils.get(map, Urls.enterprise_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                swipeRecyclerView.finishRefresh();
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(result)) {
                    EnterpriseListResp resp = JsonUtils.parseObject(result, EnterpriseListResp.class);
                    if (resp.isSuccess()) {
                        // The first page replaces the list outright, so rows from an earlier
                        // search disappear.
                        list = resp.getData();
                        listAdapter.setList(list);
                        listAdapter.notifyDataSetChanged();
                        // With pageSize 20, a first page of 20 rows keeps load-more on, while 12
                        // rows turn it off because no further page is expected.
                        swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                    } else {
                        // A reply the server marks as failed shows its message and leaves the
                        // current rows as they were.
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                swipeRecyclerView.finishRefresh();
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }
        });
    }

    //加载更多数据
    private void loadMoreData(int pageIndex) {
        // The search count is captured when the request is sent and compared when it returns. The
        // name sent is the one fixed by the latest loadData, not the field's current text.
        final int search = searches;
        Map<String, String> map = new HashMap<>();
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        map.put("name", name);
        HttpUtils.get(map, Urls.enterprise_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The load-more indicator is stopped first, so it ends on every outcome. A page
                // asked for before a newer search was sent is dropped.
                swipeRecyclerView.finishLoadmore();
                if (search != searches) return;
                if (JsonUtils.IsJSONObject(result)) {
                    EnterpriseListResp resp = JsonUtils.parseObject(result, EnterpriseListResp.class);
                    if (resp.isSuccess()) {
                        // pageNum moves only here, after a successful page. A failed or dropped
                        // request leaves it unchanged, so the next load-more asks for the same
                        // page.
                        pageNum++;
                        List<EnterpriseListInfo> infos = resp.getData();
                        list.addAll(infos);
                        listAdapter.notifyDataSetChanged();
                        // After a first page of 20, a second page of 20 keeps load-more on, and a
                        // third page of 7 turns it off with 47 rows listed.
                        swipeRecyclerView.setLoadMoreEnabled(infos.size() >= pageSize);
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                // An error is not compared against searches; it only stops the indicator and shows
                // an error message.
                swipeRecyclerView.finishLoadmore();
                ToastUtils.showError(mContext);
            }
        });
    }
}
