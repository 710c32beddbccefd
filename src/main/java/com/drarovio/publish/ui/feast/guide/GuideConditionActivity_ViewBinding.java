/*
 * Connects the guide condition screen's views to fields of GuideConditionActivity, and later
 * clears them. The constructor looks up each view by resource id under a root view and assigns it
 * with the expected type. unbind releases the activity and nulls every field the constructor set.
 * Binding must happen before the activity reads these fields, and unbind may only be called once.
 */
package com.drarovio.publish.ui.feast.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ColorEditView;
import com.drarovio.publish.common.view.ColorSpinnerView;
import com.drarovio.publish.common.view.ColorTextView;

public class GuideConditionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as cleared, which is how unbind detects
   * a repeated call.
   */
  private GuideConditionActivity target;

  @UiThread
  public GuideConditionActivity_ViewBinding(GuideConditionActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideConditionActivity_ViewBinding(GuideConditionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error, so a layout lacking any of these ids cannot be bound.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mAssistantName = Utils.findRequiredViewAsType(source, R.id.check_assistantName, "field 'mAssistantName'", ColorTextView.class);
    target.mGuideContent = Utils.findRequiredViewAsType(source, R.id.check_content, "field 'mGuideContent'", ColorSpinnerView.class);
    target.mOptionHistory = Utils.findRequiredViewAsType(source, R.id.option_history, "field 'mOptionHistory'", RadioButton.class);
    target.mOptionInput = Utils.findRequiredViewAsType(source, R.id.option_input, "field 'mOptionInput'", RadioButton.class);
    target.mHistory = Utils.findRequiredViewAsType(source, R.id.check_history, "field 'mHistory'", ColorTextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", LinearLayout.class);
    target.mVillageTown = Utils.findRequiredViewAsType(source, R.id.check_villagetown, "field 'mVillageTown'", ColorTextView.class);
    target.mHostAddress = Utils.findRequiredViewAsType(source, R.id.check_hostAddress, "field 'mHostAddress'", ColorEditView.class);
    target.mHostName = Utils.findRequiredViewAsType(source, R.id.check_hostName, "field 'mHostName'", ColorEditView.class);
    target.mHostPhone = Utils.findRequiredViewAsType(source, R.id.check_hostPhone, "field 'mHostPhone'", ColorEditView.class);
    target.mChefName = Utils.findRequiredViewAsType(source, R.id.check_chef, "field 'mChefName'", ColorTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.check_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideConditionActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding object stops referencing the activity.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on; reading
    // any of them after unbind gives a NullPointerException.
    target.btnBack = null;
    target.txtTitle = null;
    target.mAssistantName = null;
    target.mGuideContent = null;
    target.mOptionHistory = null;
    target.mOptionInput = null;
    target.mHistory = null;
    target.mInputLayout = null;
    target.mVillageTown = null;
    target.mHostAddress = null;
    target.mHostName = null;
    target.mHostPhone = null;
    target.mChefName = null;
    target.btnSubmit = null;
  }
}
