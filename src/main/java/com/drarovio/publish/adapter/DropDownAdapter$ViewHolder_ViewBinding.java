/*
 * Wires a DropDownAdapter.ViewHolder to its row by finding the text view and the divider in
 * source. unbind clears both fields and the target, and throws if called again.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class DropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DropDownAdapter.ViewHolder target;

  @UiThread
  public DropDownAdapter$ViewHolder_ViewBinding(DropDownAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // The divider is kept as a plain View, so no class check applies to it.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mDivider = null;
  }
}
