/*
 * Connects AttachSelectAdapter.AttachHolder to the item_attach_img layout through ButterKnife. The
 * constructor finds the image and the remove button and stores them in the holder, and fails if
 * either id is missing from the layout. unbind nulls both fields and throws IllegalStateException
 * if it is called a second time.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class AttachSelectAdapter$AttachHolder_ViewBinding implements Unbinder {
  private AttachSelectAdapter.AttachHolder target;

  @UiThread
  public AttachSelectAdapter$AttachHolder_ViewBinding(AttachSelectAdapter.AttachHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.attach_img, "field 'img'", ImageView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.attach_remove, "field 'remove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachSelectAdapter.AttachHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.remove = null;
  }
}
