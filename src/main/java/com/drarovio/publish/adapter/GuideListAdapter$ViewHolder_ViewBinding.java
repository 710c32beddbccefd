/*
 * Connects a guide list ViewHolder to the date text and the three form text views of its row
 * layout, and clears those four fields on unbind. Each lookup fails if the id is missing or the
 * view has another type, so the row layout must contain all four.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.FormTextView;

public class GuideListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideListAdapter.ViewHolder target;

  @UiThread
  public GuideListAdapter$ViewHolder_ViewBinding(GuideListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
    target.itemHoster = Utils.findRequiredViewAsType(source, R.id.item_hoster, "field 'itemHoster'", FormTextView.class);
    target.itemVillage = Utils.findRequiredViewAsType(source, R.id.item_village, "field 'itemVillage'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideListAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDate = null;
    target.itemHoster = null;
    target.itemVillage = null;
    target.itemName = null;
  }
}
