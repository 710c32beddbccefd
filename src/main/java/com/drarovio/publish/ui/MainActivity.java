/*
 * Hosts the main screen: a tab bar over a ViewPager. Tab titles come from a string array, and tab
 * selection and page swipes keep each other in step. Back presses not handled by OnBackUtils need
 * a second press within two seconds to leave.
 */
package com.drarovio.publish.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.MyPagerAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.utils.AppUtils;
import com.drarovio.publish.common.utils.OnBackUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.struct.TabEntity;
import com.drarovio.publish.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /* 第一次点击按键的时间，主要是监听双击操作 */
    private long firstPressedTime;

    //tab选项卡
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        //tab选项卡的数据
        List<String> titles = Arrays.asList(mContext.getResources().getStringArray(R.array.main_tabs));

        // Adds one tab per title, in the array's order.
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i)));
        }


        List<Fragment> pages = new ArrayList<>();//页面

        pages.add(new HomeFragment());

        //设置适配器
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, pages));
        // Uses the title count as the offscreen limit, so pages up to that count stay alive rather
        // than being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(titles.size());

        //选项卡绑定数据
        tabLayout.setTabData(mTabEntities);
        //选项卡监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; the page listener below moves the tab back, so each
                // stays in step with the other.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        new AppUtils(mContext).update(true);

    }

    @Override
    public void onBackPressed() {
        if (!OnBackUtils.handleBackPress(this)) {
            // Only a press handled neither by OnBackUtils nor by this window resets the timer. For
            // example, a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
            // is 1500 ms later, under 2000, so it exits. A press at 12500 ms instead shows the
            // toast again and stores 12500.
            if (System.currentTimeMillis() - firstPressedTime < 2000) {
                super.onBackPressed();
            } else {
                ToastUtils.showShort(mContext, R.string.exit_progress);
                firstPressedTime = System.currentTimeMillis();
            }
        }
    }
}
