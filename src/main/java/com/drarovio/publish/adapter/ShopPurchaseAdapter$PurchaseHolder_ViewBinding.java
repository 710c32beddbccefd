/*
 * Binds the two text views of a purchase row into a PurchaseHolder and clears them on unbind. The
 * stored target is nulled first, so unbind is valid only once after construction.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class ShopPurchaseAdapter$PurchaseHolder_ViewBinding implements Unbinder {
  private ShopPurchaseAdapter.PurchaseHolder target;

  @UiThread
  public ShopPurchaseAdapter$PurchaseHolder_ViewBinding(ShopPurchaseAdapter.PurchaseHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row as TextViews, or construction throws naming the quoted field.
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPurchaseAdapter.PurchaseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemType = null;
    target.itemTitle = null;
  }
}
