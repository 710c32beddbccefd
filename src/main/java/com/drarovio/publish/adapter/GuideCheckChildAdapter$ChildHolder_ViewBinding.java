/*
 * Binds the single title view of a GuideCheckChildAdapter.ChildHolder from its row and clears it
 * on unbind. The lookup throws when the id is missing or the view is not a TextView.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideCheckChildAdapter$ChildHolder_ViewBinding implements Unbinder {
  private GuideCheckChildAdapter.ChildHolder target;

  @UiThread
  public GuideCheckChildAdapter$ChildHolder_ViewBinding(GuideCheckChildAdapter.ChildHolder target,
      View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_child_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideCheckChildAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind throws here.
    this.target = null;

    target.itemTitle = null;
  }
}
