/*
 * Finds the back button, title, tab strip and pager of ChefListActivity by id, assigns them to its
 * fields, and nulls them again in unbind. Each lookup is required, so a layout without one of
 * these ids stops binding with an error that names the field.
 */
package com.drarovio.publish.ui.feast.chef;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.drarovio.publish.R;

public class ChefListActivity_ViewBinding implements Unbinder {
  private ChefListActivity target;

  @UiThread
  public ChefListActivity_ViewBinding(ChefListActivity target) {
    // Binds against the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChefListActivity_ViewBinding(ChefListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChefListActivity target = this.target;
    // A second unbind throws, because the first call clears target before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
