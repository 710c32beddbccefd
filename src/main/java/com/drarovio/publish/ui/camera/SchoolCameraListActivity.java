/*
 * Lists school camera entries from Urls.enterprise_camera_url one page at a time, always sending
 * is_school=true, and filters them by a district and a camera category picked in CameraMenuView.
 * initData sets up the list and starts the first load, and bindListener wires pull-to-refresh,
 * load-more, menu picks, the search button and taps on entries. loadData resets pageNum to 0 and
 * replaces the shown list, while loadMoreData asks for pageNum + 1 and appends to that same list
 * field, so it relies on an earlier successful loadData. Load-more stays enabled only while the
 * latest page came back full.
 */
package com.drarovio.publish.ui.camera;

import android.os.Bundle;
import android.view.View;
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
import com.drarovio.publish.common.utils.StringUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.CameraMenuView;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.CameraCategoryInfo;
import com.drarovio.publish.struct.EnterpriseListInfo;
import com.drarovio.publish.struct.EnterpriseListResp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description： 学校摄像头
 */
public class SchoolCameraListActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.cameramenu)
    CameraMenuView mCameraMenu;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    private ShopCameraAdapter adapter;

    /**
     * Index of the last page that loaded, counted from 0; only a successful loadMoreData moves it
     * forward, so a page that failed is asked for again on the next pull-up.
     */
    private int pageNum = 0;
    /**
     * Both the page size asked for and the threshold for load-more: a page of 20 or more rows
     * keeps it on, and a page of 13 turns it off.
     */
    private int pageSize = 20;
    /**
     * Set from the page-0 response in loadData; loadMoreData adds later pages to it and only calls
     * notifyDataSetChanged, never setList.
     */
    private List<EnterpriseListInfo> list;
    /**
     * Both filters are null until picked in the menu and then kept across every later load; each
     * is sent only when StringUtils.isEmptyOrAll returns false for it.
     */
    private String districtId;
    private String categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_shop_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.home_top_title4);
        adapter = new ShopCameraAdapter(mContext);
        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        swipeRecyclerView.setAdapter(adapter);
        // The menu is given the School type, so the filters it offers match this list.
        mCameraMenu.initData(Types.CameraType.School);
        // The first load shows the loading dialog.
        loadData(true);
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
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // CameraType.School makes the search screen send is_school=true.
                bundle.putInt("Type", Types.CameraType.School);
                JumpUtils.toSpecActivity(mContext, SearchShopCameraActivity.class, bundle);
            }
        });
        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh passes false because the refresh header already shows
                // progress; the callbacks end it with finishRefresh.
                loadData(false);
            }
        });
        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is not changed here, so a second pull-up before the response arrives
                // asks for the same page again.
                int page = pageNum + 1;
                loadMoreData(page);
            }
        });

        mCameraMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... param) {
                // param[0] says which menu part was picked: 1 sets the district and 2 the
                // category, and any other value is ignored. Each pick keeps the other filter and
                // reloads from page 0 with the dialog.
                switch ((int) param[0]) {
                    case 1:
                        CameraCategoryInfo districtInfo = (CameraCategoryInfo) object;
                        districtId = districtInfo.getId();
                        loadData(true);
                        break;
                    case 2:
                        CameraCategoryInfo categoryInfo = (CameraCategoryInfo) object;
                        categoryId = categoryInfo.getId();
                        loadData(true);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... param) {
                EnterpriseListInfo listInfo = (EnterpriseListInfo) object;
                Bundle bundle = new Bundle();
                // The tapped entry goes to CameraListActivity as a JSON string under the "Json"
                // key.
                bundle.putString("Json", JsonUtils.toString(listInfo));
                JumpUtils.toSpecActivity(mContext, CameraListActivity.class, bundle);
            }
        });
    }

    private void loadData(boolean isDialog) {
        // Reset first so this request is page 0 and the next load-more asks for page 1.
        pageNum = 0;
        if (isDialog) LoadingDialog.createDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("page_index", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("is_school", "true");
        if (!StringUtils.isEmptyOrAll(districtId)) params.put("district_id", districtId);
        if (!StringUtils.isEmptyOrAll(categoryId)) params.put("camera_category", categoryId);
        HttpUtils.get(params, Urls.enterprise_camera_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Both the refresh and the dialog are ended whichever one started the load, so the
                // same callback serves dialog loads and pull-refreshes.
                swipeRecyclerView.finishRefresh();
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(response)) {
                    EnterpriseListResp resp = JsonUtils.parseObject(response, EnterpriseListResp.class);
                    if (resp.isSuccess()) {
                        list = resp.getData();
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // With 20 rows load-more is turned on; with 7 it is turned off, since no
                        // further page is expected.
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
        Map<String, String> params = new HashMap<>();
        params.put("page_index", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("is_school", "true");
        if (!StringUtils.isEmptyOrAll(districtId)) params.put("district_id", districtId);
        if (!StringUtils.isEmptyOrAll(categoryId)) params.put("camera_category", categoryId);
        HttpUtils.get(params, Urls.enterprise_camera_url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                swipeRecyclerView.finishLoadmore();
                if (JsonUtils.IsJSONObject(response)) {
                    EnterpriseListResp resp = JsonUtils.parseObject(response, EnterpriseListResp.class);
                    if (resp.isSuccess()) {
                        // The page counter moves only once a page has been accepted.
                        pageNum++;
                        List<EnterpriseListInfo> data = resp.getData();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Only the size of this new page decides, not the total: 20 then 20 then 5
                        // rows turns load-more off after the third page.
                        swipeRecyclerView.setLoadMoreEnabled(data.size() >= pageSize);
                    } else ToastUtils.showShort(mContext, resp.getMsg());
                } else ToastUtils.showError(mContext);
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
        // An open menu takes the back press, so the activity closes only on a second press.
        if (mCameraMenu.isShowing()) mCameraMenu.closeMenu();
        else super.onBackPressed();
    }
}
