/*
 * News screen that shows a paged, filtered list from news_list_url. loadData asks for page 0 with
 * the current category and area filters and replaces the list. loadMoreData asks for the page
 * after pageNum and appends it to that same list object. Menu choices set typeId or districtId and
 * reload. Tapping an item opens WebviewActivity on a URL built from server_url and the item's
 * direct_url. Back closes an open menu before it leaves the screen.
 */
package com.drarovio.publish.ui.news;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.NewsListAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.StringUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.NewsMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.CategoryInfo;
import com.drarovio.publish.struct.NewsListInfo;
import com.drarovio.publish.struct.NewsListResp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.newsmenu)
    NewsMenuView mNewsMenu;

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Index of the last page shown. It goes up only on a successful load-more.
     */
    private int pageNum = 0;
    /**
     * Used both as the requested page size and as the threshold for load-more. A response with 20
     * items keeps load-more on; one with 13 turns it off.
     */
    private int pageSize = 20;

    /**
     * Category and area filters. Both start as null, so the first load sends neither of them.
     */
    private String typeId;
    private String districtId;

    private NewsListAdapter adapter;

    /**
     * Shared with the adapter through setList, so appending to it here changes what the adapter
     * shows.
     */
    private List<NewsListInfo> list;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        adapter = new NewsListAdapter(mContext);

        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        swipeRecyclerView.setAdapter(adapter);

        //菜单数据
        mNewsMenu.initData();

        // The first load shows the loading dialog. Pull-to-refresh passes false, so no dialog
        // covers the refresh.
        loadData(true);

    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> onBackPressed());

        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageNum 0 this asks for page 1, and after success pageNum becomes 1. A
                // failed load-more leaves pageNum as it was, so the next pull asks for the same
                // page again.
                int pageNumber = pageNum + 1;
                loadMoreData(pageNumber);
            }
        });

        //点击菜单选项
        mNewsMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, Object... args) {
                // args[0] picks the filter kind: 1 is a category and 2 is an area. Other values
                // are ignored. Each choice keeps the other filter, so both filters apply together.
                switch ((Integer) args[0]) {
                    case 1:
                        //选中分类
                        CategoryInfo info = (CategoryInfo) obj;
                        typeId = info.getId();
                        loadData(true);
                        break;
                    case 2:
                        //选中区域
                        AreaInfo areaInfo = (AreaInfo) obj;
                        // The area id is turned into a String to match the String request
                        // parameters.
                        districtId = String.valueOf(areaInfo.getId());
                        loadData(true);
                        break;
                }
            }
        });

        //点击新闻
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, Object... args) {
                NewsListInfo listInfo = (NewsListInfo) obj;
                Bundle bundle = new Bundle();
                // The page URL is server_url, a slash, then direct_url. For example, direct_url
                // news/12.html gives server_url + "/news/12.html".
                bundle.putString("Html", Urls.server_url + "/" + listInfo.getDirect_url());

                //跳转
                JumpUtils.toSpecActivity(mContext, WebviewActivity.class, bundle);
            }
        });


    }

    /**
     * Always requests page_index 0. The loading dialog is dismissed in both the success and error
     * callbacks, whether or not one was shown.
     */
    private void loadData(boolean isShowDialog) {
        if (isShowDialog) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, String> params = new HashMap<>();
        params.put("page_index", "0");
        params.put("page_size", String.valueOf(pageSize));

        //选中的区域Id
        if (!StringUtils.isEmptyOrAll(districtId)) {
            params.put("district_id", districtId);
        }
        //选中的分类ID
        if (!StringUtils.isEmptyOrAll(typeId)) {
            params.put("type", typeId);
        }

        HttpUtils.get(params, Urls.news_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                swipeRecyclerView.finishRefresh();
                if (JsonUtils.IsJSONObject(result)) {
                    NewsListResp resp = JsonUtils.parseObject(result, NewsListResp.class);
                    if (resp.isSuccess()) {
                        // Load-more later appends to this field and only calls
                        // notifyDataSetChanged, relying on the adapter holding this same list.
                        // Reset once page 0 is shown, so the next load-more asks for page 1; a failed
                        // reload keeps the pages already shown and their count.
                        pageNum = 0;
                        list = resp.getData();
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();

                        swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    // A body that is not a JSON object shows a generic error and leaves the
                    // current list and load-more state alone.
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

    /**
     * Sends the same filters as loadData, so the appended page continues the list already on
     * screen.
     */
    private void loadMoreData(int pageNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("page_index", String.valueOf(pageNumber));
        params.put("page_size", String.valueOf(pageSize));

        //与首页相同的筛选条件
        if (!StringUtils.isEmptyOrAll(districtId)) {
            params.put("district_id", districtId);
        }
        if (!StringUtils.isEmptyOrAll(typeId)) {
            params.put("type", typeId);
        }

        HttpUtils.get(params, Urls.news_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                swipeRecyclerView.finishLoadmore();
                if (JsonUtils.IsJSONObject(result)) {
                    NewsListResp resp = JsonUtils.parseObject(result, NewsListResp.class);
                    if (resp.isSuccess()) {
                        pageNum++;
                        List<NewsListInfo> listInfos = resp.getData();
                        list.addAll(listInfos);
                        adapter.notifyDataSetChanged();

                        // Decided from this page alone. With 45 matching items the pages hold 20,
                        // 20 and 5, and the third page turns load-more off.
                        swipeRecyclerView.setLoadMoreEnabled(listInfos.size() >= pageSize);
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
    public void onBackPressed() {
        // An open menu takes the back press, so the user has to press back twice to leave while
        // the menu is showing.
        if (mNewsMenu.isShowing()) {
            mNewsMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

}
