/*
 * Connects the five @BindView fields of EnterpriseCameraListActivity, including the filter menu
 * and the refreshable list, to views found by id, and clears them again in unbind.
 */
package com.drarovio.publish.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.CameraMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class EnterpriseCameraListActivity_ViewBinding implements Unbinder {
  private EnterpriseCameraListActivity target;

  @UiThread
  public EnterpriseCameraListActivity_ViewBinding(EnterpriseCameraListActivity target) {
    // With no source given, lookups run against the activity window's decor view, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCameraListActivity_ViewBinding(EnterpriseCameraListActivity target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    // A missing id or a view of another class fails here at bind time rather than later, when the
    // activity uses the field.
    target.mCameraMenu = Utils.findRequiredViewAsType(source, R.id.cameramenu, "field 'mCameraMenu'", CameraMenuView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseCameraListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.txtTitle = null;
    target.btnBack = null;
    target.txtSearch = null;
    target.mCameraMenu = null;
    target.swipeRecyclerView = null;
  }
}
