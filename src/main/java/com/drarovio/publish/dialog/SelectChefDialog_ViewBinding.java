/*
 * Puts the three views of SelectChefDialog into its fields by id, and unbind sets them back to
 * null. The one-argument constructor searches under the dialog window's decor view, so the content
 * view must already be set. Each lookup throws if the id is missing or the view has a different
 * type.
 */
package com.drarovio.publish.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class SelectChefDialog_ViewBinding implements Unbinder {
  private SelectChefDialog target;

  @UiThread
  public SelectChefDialog_ViewBinding(SelectChefDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectChefDialog_ViewBinding(SelectChefDialog target, View source) {
    this.target = target;

    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.dialog_search, "field 'mEditSearch'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dialog_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'mClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChefDialog target = this.target;
    // target is set to null by the first unbind, so calling unbind a second time fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mRecyclerview = null;
    target.mClose = null;
  }
}
