/*
 * Looks up each view field of ChefEditActivity by its id and assigns it, then sets the fields back
 * to null on unbind. findRequiredViewAsType is given the field's name for its error text, so a
 * layout that lacks one of these ids, or holds a view of another type under it, fails while
 * binding rather than later in the activity.
 */
package com.drarovio.publish.ui.feast.chef;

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
import com.drarovio.publish.common.view.ColorTextView;

public class ChefEditActivity_ViewBinding implements Unbinder {
  private ChefEditActivity target;

  @UiThread
  public ChefEditActivity_ViewBinding(ChefEditActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChefEditActivity_ViewBinding(ChefEditActivity target, View source) {
    this.target = target;

    // The order of the lookups does not matter, because each one assigns a separate field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.chef_edit_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.chef_edit_name, "field 'mName'", ColorEditView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.chef_edit_phone, "field 'mPhone'", ColorEditView.class);
    target.mVillagetown = Utils.findRequiredViewAsType(source, R.id.chef_edit_villagetown, "field 'mVillagetown'", ColorTextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.chef_edit_detailaddress, "field 'mDetailAddress'", ColorEditView.class);
    target.mDateofPE = Utils.findRequiredViewAsType(source, R.id.chef_edit_dateofPE, "field 'mDateofPE'", ColorTextView.class);
    target.mHealthlicense = Utils.findRequiredViewAsType(source, R.id.chef_edit_healthlicense, "field 'mHealthlicense'", ColorEditView.class);
    target.mBusinesslicense = Utils.findRequiredViewAsType(source, R.id.chef_edit_businesslicense, "field 'mBusinesslicense'", ColorEditView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.chef_edit_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChefEditActivity target = this.target;
    // unbind may run only once. target is cleared before the fields are nulled, so a second call
    // ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields sees null.
    target.txtTitle = null;
    target.btnBack = null;
    target.txtRight = null;
    target.mImg = null;
    target.mName = null;
    target.mPhone = null;
    target.mVillagetown = null;
    target.mDetailAddress = null;
    target.mDateofPE = null;
    target.mHealthlicense = null;
    target.mBusinesslicense = null;
    target.btnSubmit = null;
  }
}
