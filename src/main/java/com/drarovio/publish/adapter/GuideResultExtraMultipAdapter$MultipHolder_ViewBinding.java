/*
 * Binds the CheckBox of a MultipHolder from its item view through ButterKnife, and clears it again
 * on unbind.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideResultExtraMultipAdapter$MultipHolder_ViewBinding implements Unbinder {
  private GuideResultExtraMultipAdapter.MultipHolder target;

  @UiThread
  public GuideResultExtraMultipAdapter$MultipHolder_ViewBinding(
      GuideResultExtraMultipAdapter.MultipHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view there is not a
    // CheckBox, so the layout and the field must stay in step.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkextra_childitem_checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideResultExtraMultipAdapter.MultipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
  }
}
