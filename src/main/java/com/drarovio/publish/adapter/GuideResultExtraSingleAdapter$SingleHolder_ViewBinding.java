/*
 * Binds the CheckBox of a SingleHolder from its item view through ButterKnife, and unbind clears
 * it.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideResultExtraSingleAdapter$SingleHolder_ViewBinding implements Unbinder {
  private GuideResultExtraSingleAdapter.SingleHolder target;

  @UiThread
  public GuideResultExtraSingleAdapter$SingleHolder_ViewBinding(
      GuideResultExtraSingleAdapter.SingleHolder target, View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkextra_childitem_checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideResultExtraSingleAdapter.SingleHolder target = this.target;
    // A second unbind throws, because the first call nulls target; the field is then cleared so
    // the holder keeps no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
  }
}
