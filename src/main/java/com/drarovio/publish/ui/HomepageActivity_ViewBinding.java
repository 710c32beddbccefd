/*
 * Binds HomepageActivity's view fields to their views in the layout and clears them again on
 * unbind. Each field is looked up by id under a root view; unbind nulls every field and blocks a
 * second call.
 */
package com.drarovio.publish.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so a layout
    // change here breaks binding at once.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.viewBanner, "field 'bannerView'", Banner.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.viewNews, "field 'ivNews'", ImageView.class);
    target.ivKitchen = Utils.findRequiredViewAsType(source, R.id.viewKitchen, "field 'ivKitchen'", ImageView.class);
    target.ivSchool = Utils.findRequiredViewAsType(source, R.id.viewSchool, "field 'ivSchool'", ImageView.class);
    target.ivFeast = Utils.findRequiredViewAsType(source, R.id.viewFeast, "field 'ivFeast'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.viewSetting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; any callback that touches them later needs a
    // null check.
    target.mRefreshLayout = null;
    target.tvTitle = null;
    target.bannerView = null;
    target.ivNews = null;
    target.ivKitchen = null;
    target.ivSchool = null;
    target.ivFeast = null;
    target.ivSetting = null;
  }
}
