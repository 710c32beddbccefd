/*
 * Binds the title and subtitle TextViews of a NousAdapter ViewHolder from its item view through
 * ButterKnife, and unbind clears both.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class NousAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NousAdapter.ViewHolder target;

  @UiThread
  public NousAdapter$ViewHolder_ViewBinding(NousAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view there that is not a TextView, makes these lookups fail at bind time.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSubTitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NousAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemSubTitle = null;
  }
}
