/*
 * Butter Knife view binding for FeastLoginActivity. The constructor looks up each bound view by
 * its id under the given root and assigns it to the activity's field. unbind sets every one of
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so the layout must already be set when binding happens. Every lookup is required: a
 * missing id or a view of the wrong type throws, and the field name given in the call appears in
 * the message.
 */
package com.drarovio.publish.ui.feast.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ColorEditView;

public class FeastLoginActivity_ViewBinding implements Unbinder {
  private FeastLoginActivity target;

  @UiThread
  public FeastLoginActivity_ViewBinding(FeastLoginActivity target) {
    // Uses the whole window as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeastLoginActivity_ViewBinding(FeastLoginActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mMode = Utils.findRequiredViewAsType(source, R.id.login_mode, "field 'mMode'", RadioGroup.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'mName'", ColorEditView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhone'", ColorEditView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPassword'", ColorEditView.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.login_new_password, "field 'mNewPassword'", ColorEditView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'btnSubmit'", Button.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.login_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeastLoginActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mMode = null;
    target.mName = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mNewPassword = null;
    target.btnSubmit = null;
    target.btnChange = null;
  }
}
