/*
 * Connects AssistantBackupActivity's fourteen bound fields to views in its layout. Each field is
 * found by id with a type check, and unbind clears all of them once. The activity's fields are
 * usable only between construction of this binding and unbind.
 */
package com.drarovio.publish.ui.feast.backup;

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
import com.drarovio.publish.common.view.FormTextView;

public class AssistantBackupActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private AssistantBackupActivity target;

  @UiThread
  public AssistantBackupActivity_ViewBinding(AssistantBackupActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantBackupActivity_ViewBinding(AssistantBackupActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class, so a layout change that drops an id fails here rather than later.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mOpName = Utils.findRequiredViewAsType(source, R.id.backup_assistantName, "field 'mOpName'", FormTextView.class);
    target.mOpPhone = Utils.findRequiredViewAsType(source, R.id.backup_assistantPhone, "field 'mOpPhone'", FormTextView.class);
    target.mLogTime = Utils.findRequiredViewAsType(source, R.id.backup_logTime, "field 'mLogTime'", TextView.class);
    target.mVillagetown = Utils.findRequiredViewAsType(source, R.id.backup_villagetown, "field 'mVillagetown'", ColorTextView.class);
    target.mHostName = Utils.findRequiredViewAsType(source, R.id.backup_hostName, "field 'mHostName'", ColorEditView.class);
    target.mHostPhone = Utils.findRequiredViewAsType(source, R.id.backup_hostPhone, "field 'mHostPhone'", ColorEditView.class);
    target.mHostAddress = Utils.findRequiredViewAsType(source, R.id.backup_hostAddress, "field 'mHostAddress'", ColorEditView.class);
    target.mHostTime = Utils.findRequiredViewAsType(source, R.id.backup_hostTime, "field 'mHostTime'", ColorTextView.class);
    target.mHostReason = Utils.findRequiredViewAsType(source, R.id.backup_hostReason, "field 'mHostReason'", ColorSpinnerView.class);
    target.mChefName = Utils.findRequiredViewAsType(source, R.id.backup_chefName, "field 'mChefName'", ColorTextView.class);
    target.mMaterialSource = Utils.findRequiredViewAsType(source, R.id.backup_materialSource, "field 'mMaterialSource'", ColorTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.backup_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantBackupActivity target = this.target;
    // A second unbind throws because target was already set to null, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, and any later use of a
    // field after unbind sees null.
    target.btnBack = null;
    target.txtTitle = null;
    target.mOpName = null;
    target.mOpPhone = null;
    target.mLogTime = null;
    target.mVillagetown = null;
    target.mHostName = null;
    target.mHostPhone = null;
    target.mHostAddress = null;
    target.mHostTime = null;
    target.mHostReason = null;
    target.mChefName = null;
    target.mMaterialSource = null;
    target.btnSubmit = null;
  }
}
