/*
 * Connects an ExtraHolder to the single title text view of its item layout and clears that link
 * again on unbind. The lookup fails if the layout has no view of that type with that id.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideDetailExtraAdapter$ExtraHolder_ViewBinding implements Unbinder {
  private GuideDetailExtraAdapter.ExtraHolder target;

  @UiThread
  public GuideDetailExtraAdapter$ExtraHolder_ViewBinding(
      GuideDetailExtraAdapter.ExtraHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_extra_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDetailExtraAdapter.ExtraHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
  }
}
