/*
 * Lists enterprises that have cameras, fetched page by page from Urls.enterprise_camera_url with
 * is_school set to false and optional district and camera-category filters picked in the
 * CameraMenuView. loadData resets to page 0 and replaces the list, while loadMoreData asks for
 * page pageNum + 1 and appends to it. Both keep load-more enabled only while the last page came
 * back full. Tapping an enterprise sends it as JSON to CameraListActivity, and back closes an open
 * menu before leaving.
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
 * 企业摄像头列表页面
 */
public class EnterpriseCameraListActivity extends BaseActivity{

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

    private String districtId; //地区id
    private String categoryId; //摄像头分类id

    private ShopCameraAdapter adapter;
    /**
     * Rows of the current result set; it is replaced by each loadData success, appended to by each
     * loadMoreData success, and null until the first load succeeds.
     */
    private List<EnterpriseListInfo> list;
    /**
     * Index of the last page loaded, counting from 0; it advances only after a load-more succeeds,
     * so a failed load-more retries the same index next time.
     */
    private int pageNum = 0;
    /**
     * Page size sent with each request and the threshold for more pages: a page of 20 rows keeps
     * load-more on, a page of 15 turns it off.
     */
    private int pageSize = 20;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_shop_list;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.home_top_title3);

        adapter = new ShopCameraAdapter(mContext);
        swipeRecyclerView.setRefreshEnabled(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        swipeRecyclerView.setAdapter(adapter);

        // The menu is set up for the enterprise camera type before the first load, which shows the
        // loading dialog while districtId and categoryId are still unset.
        mCameraMenu.initData(Types.CameraType.Enterprise);
        loadData(true);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();}
        });
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("Type", Types.CameraType.Enterprise);
                JumpUtils.toSpecActivity(mContext, SearchShopCameraActivity.class, bundle);
            }
        });
        swipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 0 without the loading dialog; the refresh indicator
                // is stopped in the callback.
                loadData(false);
            }
        });
        swipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageNum 2 this requests page_index 3; pageNum itself changes only when that
                // request succeeds.
                int pageIndex = pageNum + 1;
                loadMoreData(pageIndex);
            }
        });
        mCameraMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... obj) {
                // obj[0] tells which menu the pick came from: 1 sets the district id, 2 sets the
                // camera category id, and either one restarts from page 0 with the other filter
                // kept; other values are ignored.
                switch ((int)obj[0]){
                    case 1:
                        CameraCategoryInfo districtInfo = (CameraCategoryInfo) o;
                        districtId = districtInfo.getId();
                        loadData(true);
                        break;
                    case 2:
                        CameraCategoryInfo categoryInfo = (CameraCategoryInfo) o;
                        categoryId = categoryInfo.getId();
                        loadData(true);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... obj) {
                EnterpriseListInfo info = (EnterpriseListInfo) o;
                Bundle bundle = new Bundle();
                // Serialized under "Json" for CameraListActivity, which parses it back and shows
                // that enterprise's cameras.
                bundle.putString("Json", JsonUtils.toString(info));
                JumpUtils.toSpecActivity(mContext, CameraListActivity.class, bundle);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(boolean show){
        // Reset before the request is sent, so a later load-more asks for page 1 even if this
        // request fails.
        pageNum = 0;
        if(show){LoadingDialog.createDialog(mContext);}
        Map<String, String> map = new HashMap<>();
        map.put("page_index", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        map.put("is_school", "false");
        // Each filter is added only when StringUtils.isEmptyOrAll returns false for it.
        if(!StringUtils.isEmptyOrAll(districtId)){
            map.put("district_id", districtId);
        }
        if(!StringUtils.isEmptyOrAll(categoryId)){
            map.put("camera_category", categoryId);
        }
        HttpUtils.get(map, Urls.enterprise_camera_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The dialog and the refresh indicator are both closed on every outcome, whichever
                // of the two started this load.
                LoadingDialog.dismissDialog();
                swipeRecyclerView.finishRefresh();
                if(JsonUtils.IsJSONObject(result)){
                    EnterpriseListResp resp = JsonUtils.parseObject(result, EnterpriseListResp.class);
                    if(resp.isSuccess()){
                        list = resp.getData();
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // Load-more stays available only when this first page came back full, e.g.
                        // 20 of 20 rows.
                        swipeRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                    } else{
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                }else {ToastUtils.showError(mContext);}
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
     * 加载更多
     */
    private void loadMoreData(int pageIndex){
        Map<String, String> map = new HashMap<>();
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        map.put("is_school", "false");
        if(!StringUtils.isEmptyOrAll(districtId)){
            map.put("district_id", districtId);
        }
        if(!StringUtils.isEmptyOrAll(categoryId)){
            map.put("camera_category", categoryId);
        }
        HttpUtils.get(map, Urls.enterprise_camera_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                swipeRecyclerView.finishLoadmore();
                if(JsonUtils.IsJSONObject(result)){
                    EnterpriseListResp resp = JsonUtils.parseObject(result, EnterpriseListResp.class);
                    if(resp.isSuccess()){
                        pageNum++;
                        List<EnterpriseListInfo> data = resp.getData();
                        // Appends to the list set by the last loadData success, so this needs that
                        // load to have succeeded.
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Decided from this page's size, not the total: 40 rows already shown plus
                        // 7 new ones turns load-more off.
                        swipeRecyclerView.setLoadMoreEnabled(data.size() >= pageSize);
                    } else{
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                }else {ToastUtils.showError(mContext);}
            }
            @Override
            public void onError() {
                // On failure only the load-more indicator stops; pageNum is left unchanged.
                swipeRecyclerView.finishLoadmore();
                ToastUtils.showError(mContext);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the open filter menu first and leaves the page only when no menu is showing.
        if(mCameraMenu.isShowing()){
            mCameraMenu.closeMenu();
        }else {
            super.onBackPressed();
        }
    }
}
