/*
 * Wires a ChefAssistantAdapter.ChefViewHolder to a chef row. The constructor finds the photo,
 * name, phone, area and checkup-date views by id in source and assigns them to the holder's
 * fields, and unbind clears all five and the target.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.FormTextView;

public class ChefAssistantAdapter$ChefViewHolder_ViewBinding implements Unbinder {
  private ChefAssistantAdapter.ChefViewHolder target;

  @UiThread
  public ChefAssistantAdapter$ChefViewHolder_ViewBinding(ChefAssistantAdapter.ChefViewHolder target,
      View source) {
    this.target = target;

    // The photo view must be an ImageView, so a view of another class under item_img makes this
    // lookup fail.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemAreatown = Utils.findRequiredViewAsType(source, R.id.item_areatown, "field 'itemAreatown'", TextView.class);
    // This is the view the adapter recolors according to the checkup date.
    target.itemCheckDate = Utils.findRequiredViewAsType(source, R.id.item_checkdate, "field 'itemCheckDate'", FormTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChefAssistantAdapter.ChefViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemName = null;
    target.itemPhone = null;
    target.itemAreatown = null;
    target.itemCheckDate = null;
  }
}
