/*
 * Connects ChefListFragment's two view fields to views found by id in a given root view, and
 * clears them again. The constructor fills swipeRecyclerView and areaSearchView, and each lookup
 * needs a view of the expected type. unbind nulls both fields and works once; a second call throws
 * IllegalStateException.
 */
package com.drarovio.publish.ui.feast.chef;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.AreaSearchMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class ChefListFragment_ViewBinding implements Unbinder {
  private ChefListFragment target;

  @UiThread
  public ChefListFragment_ViewBinding(ChefListFragment target, View source) {
    this.target = target;

    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.areaSearchView = Utils.findRequiredViewAsType(source, R.id.areaSearchView, "field 'areaSearchView'", AreaSearchMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChefListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.areaSearchView = null;
  }
}
