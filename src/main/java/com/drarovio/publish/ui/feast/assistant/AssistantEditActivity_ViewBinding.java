/*
 * Butter Knife binder for AssistantEditActivity. The constructor looks up each bound view by id
 * under a root view, the window's decor view by default, and assigns it to the activity's field.
 * unbind nulls those fields again and may run only once.
 */
package com.drarovio.publish.ui.feast.assistant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ColorEditView;
import com.drarovio.publish.common.view.ColorSpinnerView;
import com.drarovio.publish.common.view.ColorTextView;

public class AssistantEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, which makes a second unbind call detectable.
   */
  private AssistantEditActivity target;

  @UiThread
  public AssistantEditActivity_ViewBinding(AssistantEditActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantEditActivity_ViewBinding(AssistantEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.assistant_edit_name, "field 'mName'", ColorEditView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.assistant_edit_phone, "field 'mPhone'", ColorEditView.class);
    target.mDistricts = Utils.findRequiredViewAsType(source, R.id.assistant_edit_districts, "field 'mDistricts'", ColorTextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.assistant_edit_sex, "field 'mSex'", ColorSpinnerView.class);
    target.mDuty = Utils.findRequiredViewAsType(source, R.id.assistant_edit_duty, "field 'mDuty'", ColorEditView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.assistant_edit_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the activity no longer holds views after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.mName = null;
    target.mPhone = null;
    target.mDistricts = null;
    target.mSex = null;
    target.mDuty = null;
    target.btnSubmit = null;
  }
}
