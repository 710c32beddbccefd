/*
 * Wires a ChefAssistantAdapter.AssistantViewHolder to an assistant row. The constructor finds the
 * name, phone, duty and area views by id in source and assigns them to the holder, and unbind sets
 * all four back to null and drops the target.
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

public class ChefAssistantAdapter$AssistantViewHolder_ViewBinding implements Unbinder {
  private ChefAssistantAdapter.AssistantViewHolder target;

  @UiThread
  public ChefAssistantAdapter$AssistantViewHolder_ViewBinding(
      ChefAssistantAdapter.AssistantViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemDuty = Utils.findRequiredViewAsType(source, R.id.item_duty, "field 'itemDuty'", FormTextView.class);
    // itemAreatown is looked up as a plain TextView, while the other three are FormTextView.
    target.itemAreatown = Utils.findRequiredViewAsType(source, R.id.item_areatown, "field 'itemAreatown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChefAssistantAdapter.AssistantViewHolder target = this.target;
    // Calling unbind a second time throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemPhone = null;
    target.itemDuty = null;
    target.itemAreatown = null;
  }
}
