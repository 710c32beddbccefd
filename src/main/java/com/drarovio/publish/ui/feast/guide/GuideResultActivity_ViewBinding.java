/*
 * Butter Knife view binding for GuideResultActivity. The constructor looks up each bound view by
 * id under a root view, which is the window's decor view by default, and stores it in the matching
 * activity field. unbind later nulls those fields and may run only once.
 */
package com.drarovio.publish.ui.feast.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ColorRecyclerView;

public class GuideResultActivity_ViewBinding implements Unbinder {
  private GuideResultActivity target;

  @UiThread
  public GuideResultActivity_ViewBinding(GuideResultActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideResultActivity_ViewBinding(GuideResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field name is used in that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.checkAdvice = Utils.findRequiredViewAsType(source, R.id.check_advice, "field 'checkAdvice'", ColorRecyclerView.class);
    target.checkExtraRv = Utils.findRequiredViewAsType(source, R.id.check_extraRv, "field 'checkExtraRv'", RecyclerView.class);
    target.checkExtraTv = Utils.findRequiredViewAsType(source, R.id.check_extraTv, "field 'checkExtraTv'", TextView.class);
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.check_agreement_title, "field 'mAgreementTv'", TextView.class);
    target.mAgreementImg = Utils.findRequiredViewAsType(source, R.id.check_agreement_img, "field 'mAgreementImg'", ImageView.class);
    target.mMenuTv = Utils.findRequiredViewAsType(source, R.id.check_menu_title, "field 'mMenuTv'", TextView.class);
    target.mMenuImg = Utils.findRequiredViewAsType(source, R.id.check_menu_img, "field 'mMenuImg'", ImageView.class);
    target.mSceneRv = Utils.findRequiredViewAsType(source, R.id.check_sceneRv, "field 'mSceneRv'", ColorRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideResultActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.checkAdvice = null;
    target.checkExtraRv = null;
    target.checkExtraTv = null;
    target.mAgreementTv = null;
    target.mAgreementImg = null;
    target.mMenuTv = null;
    target.mMenuImg = null;
    target.mSceneRv = null;
  }
}
