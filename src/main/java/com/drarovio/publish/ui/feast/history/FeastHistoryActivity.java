/*
 * Shows a screen with two tabs, AssistantBackupHistoryFragment and GuideHistoryFragment, in a
 * ViewPager linked to a SlidingTabLayout, plus a back button that closes the activity. Tab titles
 * come from a string array and are matched to the fragment list by position, so both must keep the
 * same order and count.
 */
package com.drarovio.publish.ui.feast.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.MyPagerAdapter;
import com.drarovio.publish.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeastHistoryActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses ImmersionBar to keep the toolbar clear of the status bar, draw dark status bar
        // icons, and let the layout adjust when the keyboard opens.
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_history;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_titles_7);

        List<String> titles = Arrays.asList(mContext.getResources().getStringArray(R.array.feast_history_tabs));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AssistantBackupHistoryFragment());
        fragments.add(new GuideHistoryFragment());

        // The limit equals the tab count, so both tab fragments stay alive when the user switches
        // tabs, and each keeps its loaded pages and filters.
        mViewpager.setOffscreenPageLimit(titles.size());

        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, fragments));
        mTablayout.setViewPager(mViewpager);

        // Page swipes update the tab strip, and tab taps move the pager, so the two stay in step
        // whichever one the user touches.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                mTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                mViewpager.setCurrentItem(index);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
