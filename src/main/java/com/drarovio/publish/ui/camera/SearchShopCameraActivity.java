/*
 * Searches camera entries by name, among schools or shops as the "Type" extra chooses, and lists
 * the results one page at a time. The keyboard opens shortly after start; pressing the search key
 * with text in the box calls loadData, which stores the trimmed text in name, counts the search,
 * loads page 0 and replaces the list. loadMoreData asks for the next page with that stored name
 * and notes the search count when it starts, so a page that comes back after a newer search began
 * is dropped before it can touch pageNum or the list. Pull-to-refresh is off.
 */
package com.drarovio.publish.ui.camera;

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
import com.drarovio.publish.adapter.ShopCameraAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Types;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.KeyBoardUtils;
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

/**
 * <p>
 * Description： 商铺/学校搜索
 */
public class SearchShopCameraActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.edit_search)
    EditText mEditSearch;

    private ShopCameraAdapter adapter;

    /**
     * Index of the last page shown, counted from 0; a new search resets it and only an accepted
     * load-more page moves it forward.
     */
    private int pageNum = 0;
    private int pageSize = 20;
    /**
     * The text of the last search, which its later pages ask for too, and the count of searches
     * sent, so a page that comes back after a newer search was sent is dropped.
     */
    private String name;
    private int searches;
    /**
     * Read from the "Type" extra. CameraType.School searches schools (is_school=true), and any
     * other value, including a missing key read as 0, searches shops.
     */
    private int type;
    /**
     * Set from the page-0 response of each search; load-more pages are appended to it and the
     * adapter is then notified.
     */
    private List<EnterpriseListInfo> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.search);
        // Read once here, so every search and later page made on this screen uses the same school
        // or shop choice.
        type = getIntent().getExtras().getInt("Type");

        // Refresh is off, so new results come only from the search key and from load-more.
        swipeRecyclerView.setRefreshEnabled(false);
        adapter = new ShopCameraAdapter(mContext);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());

        // Focus and the keyboard are requested 50 ms later, posted on the EditText, instead of at
        // once in initData.
        mEditSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.openKeybord(mEditSearch, mContext);
                mEditSearch.setFocusable(true);
                mEditSearch.setFocusableInTouchMode(true);
                mEditSearch.requestFocus();
            }
        }, 50L);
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
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The search action is always consumed, even with an empty box, while any other
                // action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The check is on the untrimmed text, so a box holding only spaces still
                    // searches, with name then empty after trimming.
                    if (!TextUtils.isEmpty(mEditSearch.getText().toString())) {
                        KeyBoardUtils.closeKeybord(mEditSearch, mContext);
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
                int page = pageNum + 1;
                loadMoreData(page);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... param) {
                EnterpriseListInfo listInfo = (EnterpriseListInfo) object;
                Bundle bundle = new Bundle();
                bundle.putString("Json", JsonUtils.toString(listInfo));
                JumpUtils.toSpecActivity(mContext, CameraListActivity.class, bundle);
            }
        });
    }

    private void loadData() {
        pageNum = 0;
        // Trimmed before sending, so " north " is sent as "north", and later pages reuse this
        // value.
        name = mEditSearch.getText().toString().trim();
        // Every new search raises the counter, so a load-more still pending from an older search
        // will see a different count and be dropped.
        searches++;
        LoadingDialog.createDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("page_index", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("name", name);
        // A type equal to CameraType.School sends "true"; any other value sends "false".
        params.put("is_school", type == Types.CameraType.School ? "true" : "false");
        HttpUtils.get(params, Urls.enterprise_camera_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                swipeRecyclerView.finishRefresh();
                if (JsonUtils.IsJSONObject(response)) {
                    EnterpriseListResp resp = JsonUtils.parseObject(response, EnterpriseListResp.class);
                    if (resp.isSuccess()) {
                        list = resp.getData();
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                    } else ToastUtils.showShort(mContext, resp.getMsg());
                } else ToastUtils.showError(mContext);
            }

            @Override
            public void onError() {
                swipeRecyclerView.finishRefresh();
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }
        });
    }

    private void loadMoreData(int page) {
        // Taken now, when the request starts, and compared with the current count when the
        // response arrives.
        final int search = searches;
        Map<String, String> params = new HashMap<>();
        params.put("page_index", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        // The last search's text, not text edited in the box since.
        params.put("name", name);
        params.put("is_school", type == Types.CameraType.School ? "true" : "false");
        HttpUtils.get(params, Urls.enterprise_camera_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The load-more indicator is ended before the check, so it stops even when the
                // page is dropped.
                swipeRecyclerView.finishLoadmore();
                // If search 1's page 2 is still pending when search 2 starts, search is 1 and
                // searches is 2, so the page is ignored.
                if (search != searches) return;
                if (JsonUtils.IsJSONObject(response)) {
                    EnterpriseListResp resp = JsonUtils.parseObject(response, EnterpriseListResp.class);
                    if (resp.isSuccess()) {
                        pageNum++;
                        List<EnterpriseListInfo> data = resp.getData();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Only this page's size decides: a page of 20 rows keeps load-more on, and
                        // a page of 8 turns it off.
                        swipeRecyclerView.setLoadMoreEnabled(data.size() >= pageSize);
                    } else ToastUtils.showShort(mContext, resp.getMsg());
                } else ToastUtils.showError(mContext);
            }

            @Override
            public void onError() {
                swipeRecyclerView.finishLoadmore();
                // The error toast is shown without the search check, so it also appears for a
                // request from an older search.
                ToastUtils.showError(mContext);
            }
        });
    }
}
