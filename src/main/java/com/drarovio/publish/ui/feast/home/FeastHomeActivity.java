/*
 * Builds a three-page tabbed screen. initData loads the tab titles from a string array, creates
 * the three page fragments, and hands both lists to MyPagerAdapter. It then links the
 * SlidingTabLayout and the ViewPager in both directions, so swiping and tapping stay in step.
 * bindListener sets the back button to close the screen and the login button to open the feast
 * login screen.
 */
package com.drarovio.publish.ui.feast.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.MyPagerAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.ui.feast.assistant.AssistantListFragment;
import com.drarovio.publish.ui.feast.chef.ChefListFragment;
import com.drarovio.publish.ui.feast.login.FeastLoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home screen with three tabs, chef list, assistant list and feast knowledge, and a button that
 * opens the feast login screen.
 */
public class FeastHomeActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar view as the immersion bar's title bar and switches the status-bar icons
        // to dark; init applies these settings.
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        //tablayout title
        List<String> tab_list = Arrays.asList(mContext.getResources().getStringArray(R.array.feast_home_tabs));
        //fragment
        List<Fragment> mFragments = new ArrayList<>();
        // The order of the adds here sets the page order: chef list, assistant list, then
        // knowledge.
        mFragments.add(ChefListFragment.newInstance("action.all.chef"));
        mFragments.add(AssistantListFragment.newInstance("action.all.assistant"));
        mFragments.add(new NousFragment());
        //viewpager
        mViewpager.setOffscreenPageLimit(tab_list.size());
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), tab_list, mFragments));
        // Binding the tab layout to the pager lets the tabs take their titles and count from the
        // adapter set just above, so the adapter must be set first.
        mTablayout.setViewPager(mViewpager);

        // Keeps the highlighted tab on the page reached by swiping; the page index and the tab
        // index come from the same ordering.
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

        // A tap on a tab moves the pager to that page; tapping the tab that is already selected
        // does nothing.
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
            public void onClick(View view) {
                finish();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the login screen on top of this one, so going back returns here.
                JumpUtils.toSpecActivity(mContext, FeastLoginActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain btn_back, btn_login, tablayout, viewpager and toolbar, because
        // the binder and initImmersionBar look them up by id.
        return R.layout.activity_feast_home;
    }
}
