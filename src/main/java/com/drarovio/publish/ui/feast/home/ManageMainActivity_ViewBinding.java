/*
 * Fills ManageMainActivity's back button, title and recycler view fields from its layout and nulls
 * them on unbind. The one-argument constructor searches the window's decor view. Each lookup fails
 * if the id is absent or the view has a different type.
 */
package com.drarovio.publish.ui.feast.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class ManageMainActivity_ViewBinding implements Unbinder {
  private ManageMainActivity target;

  @UiThread
  public ManageMainActivity_ViewBinding(ManageMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageMainActivity_ViewBinding(ManageMainActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageMainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.swipeRecyclerView = null;
  }
}
