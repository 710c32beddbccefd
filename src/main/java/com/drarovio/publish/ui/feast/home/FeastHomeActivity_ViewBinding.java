/*
 * Fills FeastHomeActivity's four bound view fields from its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * fails if an id is missing or the view has the wrong type.
 */
package com.drarovio.publish.ui.feast.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.drarovio.publish.R;

public class FeastHomeActivity_ViewBinding implements Unbinder {
  private FeastHomeActivity target;

  @UiThread
  public FeastHomeActivity_ViewBinding(FeastHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeastHomeActivity_ViewBinding(FeastHomeActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeastHomeActivity target = this.target;
    // unbind may run only once; clearing target first makes a second call throw instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnLogin = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
