/*
 * Connects ExamineListActivity's back button, title and list fields to views found by id, and
 * clears them again. The one-argument constructor uses the activity's window decor view as the
 * root for the lookups. The two-argument constructor fills btnBack, txtTitle and
 * swipeRecyclerView, and each lookup needs a view of the expected type. unbind nulls all three
 * fields and throws IllegalStateException if it is called again after clearing.
 */
package com.drarovio.publish.ui.feast.examine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class ExamineListActivity_ViewBinding implements Unbinder {
  private ExamineListActivity target;

  @UiThread
  public ExamineListActivity_ViewBinding(ExamineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineListActivity_ViewBinding(ExamineListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.swipeRecyclerView = null;
  }
}
