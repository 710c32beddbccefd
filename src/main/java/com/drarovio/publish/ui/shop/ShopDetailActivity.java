/*
 * Shows one shop's details: a banner across the top and three tabbed pages, loaded from the server
 * by the id found under "Id" in the starting intent's extras. initData sizes the banner area, sets
 * up how banner pages are built, then requests the details. On success, initView fills the banner
 * and builds the tab pages, each given the whole shop record as a JSON string. Listeners in both
 * directions keep the tab strip and the pager on the same index.
 */
package com.drarovio.publish.ui.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.MyPagerAdapter;
import com.drarovio.publish.adapter.ShopBannerAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.EnterpriseDetailResp;
import com.drarovio.publish.struct.EnterpriseListInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.detail_topLayout)
    FrameLayout detailTopLayout;
    @BindView(R.id.detail_banner)
    ConvenientBanner mBanner;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.detail_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.detail_viewpager)
    ViewPager mViewpager;

    private String shopId;
    private EnterpriseListInfo shopInfo;
    private List<String> list = new ArrayList<>();
    private CBViewHolderCreator mBannerHolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        // The starting intent has to carry extras with the shop id under "Id", as the search list
        // puts it.
        shopId = getIntent().getExtras().getString("Id");
        // The top area is 16:9 to the screen width. On a 1080-pixel-wide screen it is 1080 * 9 /
        // 16 = 607 pixels high, because integer division drops the .5.
        detailTopLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenW() * 9 / 16));
        // Each banner page is inflated from item_img and bound through ShopBannerAdapter.
        mBannerHolder = new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ShopBannerAdapter(mContext, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_img;
            }
        };
        // Details are requested last, after the banner holder exists, so the holder is in place
        // when initView uses it.
        getDetails();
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
        // Swiping the pager selects the matching tab, and the tab listener below does the reverse,
        // so the two stay in step whichever one is used.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    //获取详情
    private void getDetails() {
        LoadingDialog.createDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("id", shopId);
        HttpUtils.get(map, Urls.enterprise_detail_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                if (JsonUtils.IsJSONObject(result)) {
                    EnterpriseDetailResp resp = JsonUtils.parseObject(result, EnterpriseDetailResp.class);
                    if (resp.isSuccess()) {
                        shopInfo = resp.getData();
                        initView();
                    } else {
                        // On a failed reply or an error, the page keeps an empty banner and no tab
                        // pages, and nothing retries.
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

    /**
     * Runs once the details arrive. The banner gets a single page: the business record's banner
     * URL after LoadImgUtils.dealUrl.
     */
    private void initView() {
        //banner
        list.add(LoadImgUtils.dealUrl(shopInfo.getEnterprise_business_bean().getBanner_url()));
        mBanner.setPages(mBannerHolder, list);
        //TabLayout
        List<String> tabs = Arrays.asList(mContext.getResources().getStringArray(R.array.shop_detail_tabs));
        List<Fragment> fragments = new ArrayList<>();
        // The shop record is turned back into JSON once, and the same string goes to all three
        // fragments, each of which parses it from its arguments.
        String json = JsonUtils.toString(shopInfo);
        // The fragments are added in the order live, qualification, info. The titles from
        // shop_detail_tabs and this list are passed side by side to MyPagerAdapter.
        fragments.add(ShopLiveFragment.newInstance(json));
        fragments.add(ShopQualificationFragment.newInstance(json));
        fragments.add(ShopInfoFragment.newInstance(json));
        // Keeping as many pages off screen as there are titles keeps every tab page alive once it
        // is created, so switching tabs does not rebuild them.
        mViewpager.setOffscreenPageLimit(tabs.size());
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), tabs, fragments));
        // The tab strip is tied to the pager only after the adapter is set, because it takes its
        // tabs from that adapter.
        mTablayout.setViewPager(mViewpager);
    }
}
