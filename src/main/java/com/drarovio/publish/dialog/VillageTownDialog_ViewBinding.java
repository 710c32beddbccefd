/*
 * Looks up the dialog's ThreeLevelView and close button by id, stores them in its fields, and
 * clears those fields again on unbind.
 */
package com.drarovio.publish.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ThreeLevelView;

public class VillageTownDialog_ViewBinding implements Unbinder {
  private VillageTownDialog target;

  @UiThread
  public VillageTownDialog_ViewBinding(VillageTownDialog target) {
    // Searches the whole window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageTownDialog_ViewBinding(VillageTownDialog target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.mCascadingView = Utils.findRequiredViewAsType(source, R.id.dialog_ccv, "field 'mCascadingView'", ThreeLevelView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'mClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageTownDialog target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCascadingView = null;
    target.mClose = null;
  }
}
