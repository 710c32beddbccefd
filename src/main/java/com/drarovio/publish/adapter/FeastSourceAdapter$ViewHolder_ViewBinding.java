/*
 * Binds the check box, title and sources field of a FeastSourceAdapter.ViewHolder from an inflated
 * row and clears them on unbind. A missing id or a view of another class makes the lookup throw,
 * naming the field in the message.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class FeastSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeastSourceAdapter.ViewHolder target;

  @UiThread
  public FeastSourceAdapter$ViewHolder_ViewBinding(FeastSourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCheckbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemCheckbox'", CheckBox.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeastSourceAdapter.ViewHolder target = this.target;
    // The target serves as the bound flag, so a second unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheckbox = null;
    target.itemTitle = null;
    target.itemContent = null;
  }
}
