/*
 * Assigns the five views ShopInfoFragment uses from the view passed in as source, and sets them
 * back to null on unbind. There is no one-argument constructor, so the caller must pass the
 * fragment's inflated layout. The health list id is bound to the employee list field.
 */
package com.drarovio.publish.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  private ShopInfoFragment target;

  @UiThread
  public ShopInfoFragment_ViewBinding(ShopInfoFragment target, View source) {
    this.target = target;

    target.mAddress = Utils.findRequiredViewAsType(source, R.id.shopdetail_address, "field 'mAddress'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.shopdetail_phone, "field 'mPhone'", TextView.class);
    target.mBureau = Utils.findRequiredViewAsType(source, R.id.shopdetail_bureau, "field 'mBureau'", TextView.class);
    target.mPurchaseRecyclerview = Utils.findRequiredViewAsType(source, R.id.shopdetail_purchase_recyclerview, "field 'mPurchaseRecyclerview'", RecyclerView.class);
    target.mEmployeeRecyclerview = Utils.findRequiredViewAsType(source, R.id.shopdetail_health_recyclerview, "field 'mEmployeeRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoFragment target = this.target;
    // The first unbind sets target to null, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddress = null;
    target.mPhone = null;
    target.mBureau = null;
    target.mPurchaseRecyclerview = null;
    target.mEmployeeRecyclerview = null;
  }
}
