/*
 * Binds sixteen views from the fragment's layout into HomeFragment's fields and releases them
 * again on unbind. The only constructor takes an explicit source view, so the caller passes the
 * fragment's root view rather than a window. Each typed lookup fails at bind time if the id is
 * missing or the view has a different type, and the quoted field name appears in that failure.
 * unbind nulls every field and detaches the binding from its target.
 */
package com.drarovio.publish.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.drarovio.publish.R;
import com.drarovio.publish.common.view.HomeMenuView;
import com.drarovio.publish.common.view.TextDrawableView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.home_topCategory, "field 'mDropDownMenu'", HomeMenuView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mScrollTopLayout = Utils.findRequiredViewAsType(source, R.id.home_topLayout, "field 'mScrollTopLayout'", LinearLayout.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.home_edit_search, "field 'mBtnSearch'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollTd1 = Utils.findRequiredViewAsType(source, R.id.category_scroll_td1, "field 'mScrollTd1'", TextDrawableView.class);
    target.mScrollTd2 = Utils.findRequiredViewAsType(source, R.id.category_scroll_td2, "field 'mScrollTd2'", TextDrawableView.class);
    target.mScrollTd3 = Utils.findRequiredViewAsType(source, R.id.category_scroll_td3, "field 'mScrollTd3'", TextDrawableView.class);
    target.mScrollTd4 = Utils.findRequiredViewAsType(source, R.id.category_scroll_td4, "field 'mScrollTd4'", TextDrawableView.class);
    target.mTopBtnNews = Utils.findRequiredViewAsType(source, R.id.home_txt_1, "field 'mTopBtnNews'", TextView.class);
    target.mTopBtnFeast = Utils.findRequiredViewAsType(source, R.id.home_txt_2, "field 'mTopBtnFeast'", TextView.class);
    target.mTopBtnKitchen = Utils.findRequiredViewAsType(source, R.id.home_txt_3, "field 'mTopBtnKitchen'", TextView.class);
    target.mTopBtnSchool = Utils.findRequiredViewAsType(source, R.id.home_txt_4, "field 'mTopBtnSchool'", TextView.class);
    // The placeholder is bound as a plain View with no type check; the fragment only sets its
    // visibility and layout params.
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.home_placeholder, "field 'mPlaceHolderView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, each of the fragment's view fields is null and must not be used until a new
    // binding sets it again.
    target.mRefreshLayout = null;
    target.mDropDownMenu = null;
    target.mScrollView = null;
    target.mScrollTopLayout = null;
    target.mBtnSearch = null;
    target.mBanner = null;
    target.mRecyclerView = null;
    target.mScrollTd1 = null;
    target.mScrollTd2 = null;
    target.mScrollTd3 = null;
    target.mScrollTd4 = null;
    target.mTopBtnNews = null;
    target.mTopBtnFeast = null;
    target.mTopBtnKitchen = null;
    target.mTopBtnSchool = null;
    target.mPlaceHolderView = null;
  }
}
