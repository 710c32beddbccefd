/*
 * Binds the five view fields of GuideCheckActivity by id and clears them again on unbind.
 */
package com.drarovio.publish.ui.feast.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideCheckActivity_ViewBinding implements Unbinder {
  private GuideCheckActivity target;

  @UiThread
  public GuideCheckActivity_ViewBinding(GuideCheckActivity target) {
    // The lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideCheckActivity_ViewBinding(GuideCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, so
    // binding fails at once for a layout that lacks any of these ids.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.checkGroupRv = Utils.findRequiredViewAsType(source, R.id.check_groupRv, "field 'checkGroupRv'", RecyclerView.class);
    target.checkChildRv = Utils.findRequiredViewAsType(source, R.id.check_childRv, "field 'checkChildRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideCheckActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.checkGroupRv = null;
    target.checkChildRv = null;
  }
}
