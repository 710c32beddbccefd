/*
 * Wires a CameraListAdapter.CameraListHolder to its row by looking up the title TextView in
 * source. unbind clears that field and the target, and can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class CameraListAdapter$CameraListHolder_ViewBinding implements Unbinder {
  private CameraListAdapter.CameraListHolder target;

  @UiThread
  public CameraListAdapter$CameraListHolder_ViewBinding(CameraListAdapter.CameraListHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming itemTitle if item_title is absent from the inflated layout.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListAdapter.CameraListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
  }
}
