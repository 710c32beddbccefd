/*
 * Attaches the four text views of an employee row to an EmployeeHolder, then detaches them on
 * unbind. The constructor keeps the holder so that unbind can null the same fields.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class ShopEmployeeAdapter$EmployeeHolder_ViewBinding implements Unbinder {
  private ShopEmployeeAdapter.EmployeeHolder target;

  @UiThread
  public ShopEmployeeAdapter$EmployeeHolder_ViewBinding(ShopEmployeeAdapter.EmployeeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or the view
    // is not a TextView.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'itemSex'", TextView.class);
    target.itemHealthNO = Utils.findRequiredViewAsType(source, R.id.item_healthNO, "field 'itemHealthNO'", TextView.class);
    target.itemDateofPE = Utils.findRequiredViewAsType(source, R.id.item_dateofPE, "field 'itemDateofPE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEmployeeAdapter.EmployeeHolder target = this.target;
    // Because target was nulled by the first call, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemSex = null;
    target.itemHealthNO = null;
    target.itemDateofPE = null;
  }
}
