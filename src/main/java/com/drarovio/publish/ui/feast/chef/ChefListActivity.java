/*
 * Shows the chef list in a tab strip and a pager that hold a single page: a ChefListFragment
 * created with an action token. initData builds the one-entry title and fragment lists, hands them
 * to MyPagerAdapter, and keeps the tab strip and the pager in step in both directions. Activity
 * results that arrive here are forwarded to that fragment in onActivityResult.
 */
package com.drarovio.publish.ui.feast.chef;

import android.content.Intent;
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
import java.util.List;

/**
 * 宴会-总厨列表
 */
public class ChefListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Set in initData. In onActivityResult it is replaced by the instance the fragment manager
     * currently holds, and that instance is the one that receives the results.
     */
    private ChefListFragment chefFragment;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_chefassistant_list;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_chef);

        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.feast_chef));

        List<Fragment> fragments = new ArrayList<>();
        // The titles and fragments lists are matched by position, so one title goes with this one
        // page.
        chefFragment = ChefListFragment.newInstance("action.token.chef");
        fragments.add(chefFragment);

        // The offscreen limit equals the number of titles, here one, so the page is not dropped
        // when the pager switches.
        mViewpager.setOffscreenPageLimit(titles.size());
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, fragments));
        mTablayout.setViewPager(mViewpager);

        // The page listener and the tab listener each move the other widget: a swipe updates the
        // selected tab, and a tap on a tab moves the pager.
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

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the chef list fragment before the default handling, whatever
        // the request code. This is how it learns of added, updated or deleted records.
        // After a recreation the pager shows the fragment the manager restored, not the one made
        // in initData, so the result goes to that one.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            if (fragment instanceof ChefListFragment) chefFragment = (ChefListFragment) fragment;
        // Falls back to the instance from initData when the loop finds no ChefListFragment. The
        // fragment sees the result before the default handling in super runs.
        chefFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
