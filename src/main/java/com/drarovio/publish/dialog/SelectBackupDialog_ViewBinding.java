/*
 * Finds SelectBackupDialog's RecyclerView, progress bar and close button under a root view, and
 * nulls them again in unbind. The one-argument constructor uses the dialog window's decor view, so
 * it only works after setContentView.
 */
package com.drarovio.publish.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class SelectBackupDialog_ViewBinding implements Unbinder {
  private SelectBackupDialog target;

  @UiThread
  public SelectBackupDialog_ViewBinding(SelectBackupDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBackupDialog_ViewBinding(SelectBackupDialog target, View source) {
    this.target = target;

    // Throws with the quoted description if the id is missing or the view is not a RecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dialog_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.dialog_bar, "field 'mBar'", ProgressBar.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'mClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBackupDialog target = this.target;
    // Prevents a second unbind, once target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure while nulling them still leaves this
    // binder marked as unbound.
    this.target = null;

    target.mRecyclerview = null;
    target.mBar = null;
    target.mClose = null;
  }
}
