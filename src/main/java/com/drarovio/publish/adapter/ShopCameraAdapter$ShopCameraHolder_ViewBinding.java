/*
 * Binds the image and title views of a ShopCameraHolder from its item view through ButterKnife,
 * and unbind clears both.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class ShopCameraAdapter$ShopCameraHolder_ViewBinding implements Unbinder {
  private ShopCameraAdapter.ShopCameraHolder target;

  @UiThread
  public ShopCameraAdapter$ShopCameraHolder_ViewBinding(ShopCameraAdapter.ShopCameraHolder target,
      View source) {
    this.target = target;

    // These lookups fail if the layout lacks item_img or item_title, or if either id holds the
    // wrong view type.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCameraAdapter.ShopCameraHolder target = this.target;
    // Calling unbind a second time throws, as the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemTitle = null;
  }
}
