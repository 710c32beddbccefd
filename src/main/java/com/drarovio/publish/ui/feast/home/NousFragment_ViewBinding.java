/*
 * Binds NousFragment's recycler view from the fragment's root view and clears it on unbind. Unlike
 * the activity binders, it has only the two-argument constructor, because a fragment has no window
 * to search. A second unbind throws.
 */
package com.drarovio.publish.ui.feast.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class NousFragment_ViewBinding implements Unbinder {
  private NousFragment target;

  @UiThread
  public NousFragment_ViewBinding(NousFragment target, View source) {
    this.target = target;

    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NousFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
  }
}
