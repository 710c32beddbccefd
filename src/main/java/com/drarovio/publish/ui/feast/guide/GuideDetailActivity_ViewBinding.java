/*
 * Binds the guide detail screen's views to fields of GuideDetailActivity and clears them later.
 * The constructor finds each view by id under a root view, checked against its expected class.
 * unbind nulls those same fields and drops the activity reference. The activity's initData and
 * bindListener read these fields, so binding must come first.
 */
package com.drarovio.publish.ui.feast.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ColorRecyclerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.common.view.FormTextView;

public class GuideDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on that to refuse a
   * second call.
   */
  private GuideDetailActivity target;

  @UiThread
  public GuideDetailActivity_ViewBinding(GuideDetailActivity target) {
    // The decor view root makes every lookup search the activity's whole window, which requires
    // its content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideDetailActivity_ViewBinding(GuideDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message, so the screen fails at bind time rather than later.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mGuiderName = Utils.findRequiredViewAsType(source, R.id.guide_guiderName, "field 'mGuiderName'", FormTextView.class);
    target.mGuiderPhone = Utils.findRequiredViewAsType(source, R.id.guide_guiderPhone, "field 'mGuiderPhone'", FormTextView.class);
    target.mGuiderTime = Utils.findRequiredViewAsType(source, R.id.guide_guiderTime, "field 'mGuiderTime'", TextView.class);
    target.mVillagetown = Utils.findRequiredViewAsType(source, R.id.guide_villagetown, "field 'mVillagetown'", ColorTextView.class);
    target.mHostName = Utils.findRequiredViewAsType(source, R.id.guide_hostName, "field 'mHostName'", ColorTextView.class);
    target.mHostPhone = Utils.findRequiredViewAsType(source, R.id.guide_hostPhone, "field 'mHostPhone'", ColorTextView.class);
    target.mHostAddress = Utils.findRequiredViewAsType(source, R.id.guide_hostAddress, "field 'mHostAddress'", ColorTextView.class);
    target.mChefName = Utils.findRequiredViewAsType(source, R.id.guide_chefName, "field 'mChefName'", ColorTextView.class);
    target.mChefPhone = Utils.findRequiredViewAsType(source, R.id.guide_chefPhone, "field 'mChefPhone'", ColorTextView.class);
    // The two recycler views are bound like the text fields; the activity attaches their layout
    // managers and adapters afterwards in initData.
    target.mAdviceRv = Utils.findRequiredViewAsType(source, R.id.guide_adviceRv, "field 'mAdviceRv'", ColorRecyclerView.class);
    target.mAttachmentRv = Utils.findRequiredViewAsType(source, R.id.guide_attachmentRv, "field 'mAttachmentRv'", ColorRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDetailActivity target = this.target;
    // Repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them fails.
    target.btnBack = null;
    target.txtTitle = null;
    target.mGuiderName = null;
    target.mGuiderPhone = null;
    target.mGuiderTime = null;
    target.mVillagetown = null;
    target.mHostName = null;
    target.mHostPhone = null;
    target.mHostAddress = null;
    target.mChefName = null;
    target.mChefPhone = null;
    target.mAdviceRv = null;
    target.mAttachmentRv = null;
  }
}
