/*
 * Looks up the five views ShopDetailActivity uses and assigns them to its fields, then sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view,
 * so all five ids must be in the activity's layout with the listed types. Here btn_back must be an
 * ImageButton, whereas the search screen binds the same id as an ImageView.
 */
package com.drarovio.publish.ui.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.drarovio.publish.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    target.detailTopLayout = Utils.findRequiredViewAsType(source, R.id.detail_topLayout, "field 'detailTopLayout'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'mBanner'", ConvenientBanner.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.detail_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.detail_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // The first unbind sets target to null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTopLayout = null;
    target.mBanner = null;
    target.btnBack = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
