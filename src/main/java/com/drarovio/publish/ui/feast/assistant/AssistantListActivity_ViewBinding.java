/*
 * Butter Knife binder for AssistantListActivity. It assigns the back button, title, tab layout and
 * pager from the decor view or a given root, and unbind nulls them and may run only once.
 */
package com.drarovio.publish.ui.feast.assistant;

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

public class AssistantListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null to detect a repeated call.
   */
  private AssistantListActivity target;

  @UiThread
  public AssistantListActivity_ViewBinding(AssistantListActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantListActivity_ViewBinding(AssistantListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantListActivity target = this.target;
    // Calling unbind twice throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
