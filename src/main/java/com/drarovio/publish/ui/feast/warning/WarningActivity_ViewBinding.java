/*
 * Binds the four views of WarningActivity's layout into its fields and clears them again on
 * unbind. Each lookup fails if the id is missing or the view has another type, and the quoted
 * field name appears in that failure. The one-argument constructor binds against the activity
 * window's decor view. unbind may run only once, because a second call finds target already null
 * and throws.
 */
package com.drarovio.publish.ui.feast.warning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.OneMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class WarningActivity_ViewBinding implements Unbinder {
  private WarningActivity target;

  @UiThread
  public WarningActivity_ViewBinding(WarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningActivity_ViewBinding(WarningActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.waringTypeView = Utils.findRequiredViewAsType(source, R.id.waringTypeView, "field 'waringTypeView'", OneMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.swipeRecyclerView = null;
    target.waringTypeView = null;
  }
}
