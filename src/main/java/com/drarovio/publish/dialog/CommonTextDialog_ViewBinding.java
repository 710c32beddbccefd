/*
 * Fills CommonTextDialog's content text view and its two buttons from a root view, and nulls them
 * in unbind.
 */
package com.drarovio.publish.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class CommonTextDialog_ViewBinding implements Unbinder {
  private CommonTextDialog target;

  @UiThread
  public CommonTextDialog_ViewBinding(CommonTextDialog target) {
    // Looks views up from the window's decor view, which only holds them after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTextDialog_ViewBinding(CommonTextDialog target, View source) {
    this.target = target;

    // Throws with the given field description if the id is absent or the view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTextDialog target = this.target;
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnClose = null;
    target.btnConfirm = null;
  }
}
