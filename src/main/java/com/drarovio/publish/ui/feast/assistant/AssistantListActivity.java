/*
 * Shows one assistant tab in a ViewPager linked to a SlidingTabLayout. The page is an
 * AssistantListFragment built with the TokenAssistant action, and the pager and tabs mirror each
 * other's selection. Every activity result this screen receives is passed on to that fragment.
 */
package com.drarovio.publish.ui.feast.assistant;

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
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.ArrayList;
import java.util.List;

public class AssistantListActivity extends BaseActivity {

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

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * The fragment that receives results. onActivityResult may replace it with the instance the
     * fragment manager holds.
     */
    private AssistantListFragment assistantFragment;

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_assistant);
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.feast_assistant));
        List<Fragment> fragments = new ArrayList<>();
        assistantFragment = AssistantListFragment.newInstance(FeastConstant.DataAction.TokenAssistant);
        fragments.add(assistantFragment);
        // The limit equals the page count, 1 here, so every page stays alive while switching.
        mViewpager.setOffscreenPageLimit(titles.size());
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, fragments));
        mTablayout.setViewPager(mViewpager);
        // Pager to tabs: swiping to a page selects the matching tab.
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
        // Tabs to pager: tapping a tab moves the pager. Reselecting a tab does nothing.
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
                // Uses onBackPressed rather than finish, so the default back handling applies.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before the default handling, so the fragment sees every result this activity
        // gets, whatever the requestCode.
        // After a recreation the pager shows the fragment the manager restored, not the one made
        // in initData, so the result goes to that one.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            if (fragment instanceof AssistantListFragment) assistantFragment = (AssistantListFragment) fragment;
        // If the manager holds no AssistantListFragment, the one made in initData gets the result.
        assistantFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
