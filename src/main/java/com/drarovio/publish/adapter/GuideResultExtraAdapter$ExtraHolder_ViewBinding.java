/*
 * Connects an ExtraHolder of the result screen to its title, text input and option list views, and
 * sets those three fields back to null on unbind. Each lookup fails if the row layout lacks the id
 * or the view has another type.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideResultExtraAdapter$ExtraHolder_ViewBinding implements Unbinder {
  private GuideResultExtraAdapter.ExtraHolder target;

  @UiThread
  public GuideResultExtraAdapter$ExtraHolder_ViewBinding(
      GuideResultExtraAdapter.ExtraHolder target, View source) {
    this.target = target;

    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.checkextra_item_title, "field 'mItemTitle'", TextView.class);
    target.mItemEdit = Utils.findRequiredViewAsType(source, R.id.checkextra_item_edit, "field 'mItemEdit'", EditText.class);
    target.mItemRv = Utils.findRequiredViewAsType(source, R.id.checkextra_item_rv, "field 'mItemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideResultExtraAdapter.ExtraHolder target = this.target;
    // target is cleared before the fields, so a second call throws instead of touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitle = null;
    target.mItemEdit = null;
    target.mItemRv = null;
  }
}
