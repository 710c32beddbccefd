/*
 * Puts the list, the Confirm button and the close button of SelectFeastDateDialog into its fields
 * by id, and unbind sets them back to null. The one-argument constructor searches the dialog's
 * decor view, so setContentView must run before binding. A missing id or a view of the wrong type
 * throws at bind time.
 */
package com.drarovio.publish.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class SelectFeastDateDialog_ViewBinding implements Unbinder {
  private SelectFeastDateDialog target;

  @UiThread
  public SelectFeastDateDialog_ViewBinding(SelectFeastDateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFeastDateDialog_ViewBinding(SelectFeastDateDialog target,
      View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dialog_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.dialog_confirm, "field 'mConfirm'", Button.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'mClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFeastDateDialog target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mConfirm = null;
    target.mClose = null;
  }
}
