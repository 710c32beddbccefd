/*
 * Binds BackupByAssistantActivity's three @BindView fields to views in the layout and clears them
 * again on unbind. Each lookup is done by id and checked against the field's type.
 */
package com.drarovio.publish.ui.feast.statistic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class BackupByAssistantActivity_ViewBinding implements Unbinder {
  private BackupByAssistantActivity target;

  @UiThread
  public BackupByAssistantActivity_ViewBinding(BackupByAssistantActivity target) {
    // Uses the window's decor view as the root that the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupByAssistantActivity_ViewBinding(BackupByAssistantActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupByAssistantActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.swipeRecyclerView = null;
  }
}
