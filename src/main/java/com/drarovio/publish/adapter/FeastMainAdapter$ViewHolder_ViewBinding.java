/*
 * Binds the card, title, subtitle and icon of a FeastMainAdapter.ViewHolder from an inflated row,
 * and clears them again on unbind. Each lookup casts the view found by id to the field's type and
 * throws when the id is missing or the view has another class.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class FeastMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeastMainAdapter.ViewHolder target;

  @UiThread
  public FeastMainAdapter$ViewHolder_ViewBinding(FeastMainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_cardview, "field 'itemRoot'", CardView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeastMainAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; target is cleared first so a repeat call is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoot = null;
    target.itemTitle = null;
    target.itemSubtitle = null;
    target.itemIcon = null;
  }
}
