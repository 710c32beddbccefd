/*
 * Drives the home screen: a fixed one-image banner, shortcut buttons that open other screens, a
 * sticky filter menu, and a paged, pull-to-refresh list of EnterpriseListInfo items from the
 * enterprise list endpoint. initData sets up the views and requests page 0 with a loading dialog;
 * refresh, load-more and each filter pick call loadData again. The filters live in scaleName,
 * districtId and levelId, which loadData reads on every request, while pageNum records the last
 * page that loaded successfully. The scroll offset is kept in mScrollY and compared with
 * mTopHeight, the measured height of the top layout, both to show the filter menu only past that
 * height and to scroll there when a category tab is tapped.
 */
package com.drarovio.publish.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.ShopBannerAdapter;
import com.drarovio.publish.adapter.ShopListAdapter;
import com.drarovio.publish.common.base.BaseFragment;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.StringUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.HomeMenuView;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.TextDrawableView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.CategoryInfo;
import com.drarovio.publish.struct.EnterpriseListInfo;
import com.drarovio.publish.struct.EnterpriseListResp;
import com.drarovio.publish.ui.camera.EnterpriseCameraListActivity;
import com.drarovio.publish.ui.camera.SchoolCameraListActivity;
import com.drarovio.publish.ui.feast.home.FeastHomeActivity;
import com.drarovio.publish.ui.news.NewsListActivity;
import com.drarovio.publish.ui.shop.SearchShopListActivity;
import com.drarovio.publish.ui.shop.ShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.home_topCategory)
    HomeMenuView mDropDownMenu;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.home_topLayout)
    LinearLayout mScrollTopLayout;
    @BindView(R.id.home_edit_search)
    TextView mBtnSearch;
    @BindView(R.id.home_banner)
    ConvenientBanner mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.category_scroll_td1)
    TextDrawableView mScrollTd1;
    @BindView(R.id.category_scroll_td2)
    TextDrawableView mScrollTd2;
    @BindView(R.id.category_scroll_td3)
    TextDrawableView mScrollTd3;
    @BindView(R.id.category_scroll_td4)
    TextDrawableView mScrollTd4;
    @BindView(R.id.home_txt_1)
    TextView mTopBtnNews;
    @BindView(R.id.home_txt_2)
    TextView mTopBtnFeast;
    @BindView(R.id.home_txt_3)
    TextView mTopBtnKitchen;
    @BindView(R.id.home_txt_4)
    TextView mTopBtnSchool;
    @BindView(R.id.home_placeholder)
    View mPlaceHolderView;

    private CBViewHolderCreator bannerAdapter;
    private List<Integer> mBannerList = new ArrayList<>();

    private ShopListAdapter listAdapter;

    /**
     * Height of mScrollTopLayout in px. It stays 0 until the Runnable posted in initData runs
     * after layout, and until then no offset is below it, so the menu shows at any scroll
     * position.
     */
    private int mTopHeight = 0;
    /**
     * Latest vertical offset of mScrollView, set by the scroll listener and used to work out how
     * far a category tab must scroll.
     */
    private int mScrollY = 0;
    /**
     * Rows shown in the list. Only a page-0 success assigns it, and load-more is off until a
     * success, so an append always follows an earlier page-0 assignment.
     */
    private List<EnterpriseListInfo> list;

    /**
     * 搜索条件
     */
    private int pageNum = 0, pageSize = 20;
    // 规模
    private String scaleName;
    // 区域ID
    private String districtId;
    // 量化等级
    private String levelId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initData() {
        // Load-more stays off until a successful response returns a full page.
        mRefreshLayout.setEnableLoadMore(false);

        // The banner matches the parent width and is a quarter of the screen width tall. For
        // example, a 1080 px wide screen gives a 270 px banner.
        mBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenW() / 4));
        bannerAdapter = new CBViewHolderCreator() {

            @Override
            public Holder createHolder(View view) {
                return new ShopBannerAdapter(mContext, view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_img;
            }
        };
        // The banner gets a single local drawable as its only page.
        mBannerList.add(R.drawable.ic_home_top);
        mBanner.setPages(bannerAdapter, mBannerList);

        listAdapter = new ShopListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(listAdapter);
        // With nested scrolling off, the list does not scroll by itself; the surrounding
        // NestedScrollView scrolls it together with the banner and the top layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());

        // The height is read in a posted Runnable because it is only known after layout; reading
        // it directly here would give 0.
        mScrollTopLayout.post(new Runnable() {
            @Override
            public void run() {
                mTopHeight = mScrollTopLayout.getHeight();
            }
        });

        mDropDownMenu.initData();

        loadData(true);
    }

    @Override
    public void bindListener() {
        super.bindListener();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 0 without the dialog, which replaces the list.
                loadData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum only advances in onSuccess, so a failed load-more asks for the same page
                // the next time.
                int pageIndex = pageNum + 1;
                loadMoreData(pageIndex);
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // 偏移值，如果滚到了顶部，就启用刷新事件
                mRefreshLayout.setEnableRefresh(y == 0);
                mScrollY = y;
                // The filter menu appears once the offset reaches the top layout's height. For
                // example, with mTopHeight 600, y 400 hides it and y 600 shows it.
                mDropDownMenu.setVisibility(y < mTopHeight ? View.GONE : View.VISIBLE);
            }
        });

        mScrollTd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls by the gap to mTopHeight so the view ends exactly there, where the
                // scroll listener shows the menu, and then opens panel 1. With mTopHeight 600 and
                // mScrollY 250 it scrolls down 350; past 600 the gap is negative and it scrolls
                // back up. The other three tabs repeat this step for their own panels.
                mScrollView.smoothScrollBy(0, mTopHeight - mScrollY);
                mDropDownMenu.showMenu(1);
            }
        });

        mScrollTd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScrollView.smoothScrollBy(0, mTopHeight - mScrollY);
                mDropDownMenu.showMenu(2);
            }
        });

        mScrollTd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScrollView.smoothScrollBy(0, mTopHeight - mScrollY);
                mDropDownMenu.showMenu(3);
            }
        });

        mScrollTd4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScrollView.smoothScrollBy(0, mTopHeight - mScrollY);
                mDropDownMenu.showMenu(4);
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... objects) {
                // Items arrive as EnterpriseListInfo, and the detail screen receives the item's id
                // under the key "Id".
                EnterpriseListInfo info = (EnterpriseListInfo) o;

                Bundle bundle = new Bundle();
                bundle.putString("Id", info.getId());
                JumpUtils.toSpecActivity(mContext, ShopDetailActivity.class, bundle);
            }
        });

        mDropDownMenu.setOnClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(Object o, Object... objects) {
                // objects[0] carries the panel number that was picked, matching the numbers passed
                // to showMenu. Each handled case updates its tab label and its filter and then
                // reloads page 0 with the dialog. Positions other than 1, 2 and 4 change nothing
                // here.
                int position = (Integer) objects[0];

                switch (position) {
                    case 1:
                        CategoryInfo scaleInfo = (CategoryInfo) o;
                        // Only the label swaps 全部 for the placeholder word. scaleName keeps the
                        // raw name, and that raw name is what loadData tests with
                        // StringUtils.isEmptyOrAll.
                        mScrollTd1.setText(scaleInfo.getName().replace("全部", "规模"));

                        scaleName = scaleInfo.getName();
                        loadData(true);
                        break;
                    case 2:
                        AreaInfo areaInfo = (AreaInfo) o;
                        mScrollTd2.setText(areaInfo.getName());

                        // The area id is stored as a string so loadData tests it the same way as
                        // the other filters.
                        districtId = String.valueOf(areaInfo.getId());
                        loadData(true);
                        break;
                    case 4:
                        CategoryInfo levelInfo = (CategoryInfo) o;
                        mScrollTd4.setText(levelInfo.getName().replace("全部", "量化等级"));

                        levelId = levelInfo.getId();
                        loadData(true);
                        break;
                    default:
                        break;
                }
            }
        });

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 搜索主页
                JumpUtils.toSpecActivity(mContext, SearchShopListActivity.class);
            }
        });

        mTopBtnNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 资讯列表
                JumpUtils.toSpecActivity(mContext, NewsListActivity.class);
            }
        });

        mTopBtnFeast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other shortcuts, this one starts FeastHomeActivity with a plain
                // Intent and no extras.
                Intent intent = new Intent(mContext, FeastHomeActivity.class);
                startActivity(intent);
            }
        });

        mTopBtnKitchen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, EnterpriseCameraListActivity.class);

            }
        });

        mTopBtnSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, SchoolCameraListActivity.class);
            }
        });
    }

    @Override
    public void loadMoreData(int pageIndex) {
        // Load-more pages never show the dialog.
        loadData(false, pageIndex);
    }

    private void loadData(boolean isShowDialog) {
        // Every filter change and refresh goes through here and restarts at page 0.
        loadData(isShowDialog, 0);
    }

    /**
     * Page 0 replaces the whole list, a later page is appended to it. Each filter is sent only when
     * StringUtils.isEmptyOrAll is false for it.
     */
    private void loadData(boolean isShowDialog, final int pageIndex) {
        if (isShowDialog)
            LoadingDialog.createDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));

        if (!StringUtils.isEmptyOrAll(scaleName))
            map.put("main_kind_remark", scaleName);
        if (!StringUtils.isEmptyOrAll(districtId))
            map.put("district_id", districtId);
        if (!StringUtils.isEmptyOrAll(levelId))
            map.put("quantization_level", levelId);

        HttpUtils.get(map, Urls.enterprise_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Both finish calls run whatever started the request, so neither the refresh nor
                // the load-more indicator is left running. The dialog is dismissed even when none
                // was shown.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore(100);
                LoadingDialog.dismissDialog();

                if (JsonUtils.IsJSONObject(result)) {
                    EnterpriseListResp resp = JsonUtils.parseObject(result, EnterpriseListResp.class);
                    if (resp.isSuccess()) {
                        // 列表数据
                        pageNum = pageIndex;
                        if (pageIndex == 0)
                            list = resp.getData();
                        else
                            list.addAll(resp.getData());

                        listAdapter.setList(list);
                        listAdapter.notifyDataSetChanged();

                        // Load-more stays on only while the server fills the page. With pageSize
                        // 20, a page of 20 items keeps it on and a page of 13 turns it off.
                        mRefreshLayout.setEnableLoadMore(resp.getData().size() >= pageSize);

                        initPlaceHolderView();
                    } else {
                        // On a failure flag or a non-JSON body, pageNum and list keep their
                        // previous values.
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore(100);
                LoadingDialog.dismissDialog();

                ToastUtils.showError(mContext);
            }
        });
    }

    private void initPlaceHolderView() {
        // 列表的高度
        int itemCount = mRecyclerView.getLayoutManager().getItemCount();
        // Every row is taken to be 200 px tall; real row heights are not measured.
        int defItemHeight = 200;

        // Pads the area below the list so that it roughly fills a screen. For example, a 1920 px
        // tall screen with 5 rows gives 1920 - 5 × 200 = 920 px of placeholder, 10 rows give -80
        // and hide it, and an empty list gets the full screen height.
        int placeHeight = DisplayUtils.getScreenH() - itemCount * defItemHeight;
        if (placeHeight > 0) {
            mPlaceHolderView.setVisibility(View.VISIBLE);
            mPlaceHolderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, placeHeight));
        } else {
            mPlaceHolderView.setVisibility(View.GONE);
        }

    }

    /**
     * 返回按钮的回调
     */
    @Override
    public boolean onBackPressed() {
        // Back closes an open filter menu first and consumes the event; only when the menu is
        // closed does it fall through to the base handling.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
            return true;
        } else {
            return super.onBackPressed();
        }
    }
}
