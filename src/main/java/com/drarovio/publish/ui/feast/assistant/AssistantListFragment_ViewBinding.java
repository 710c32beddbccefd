/*
 * Looks up AssistantListFragment's two bound views by id in the given root and assigns them,
 * failing at once if either is missing or of the wrong type; unbind clears them.
 */
package com.drarovio.publish.ui.feast.assistant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.AreaSearchMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class AssistantListFragment_ViewBinding implements Unbinder {
  private AssistantListFragment target;

  @UiThread
  public AssistantListFragment_ViewBinding(AssistantListFragment target, View source) {
    this.target = target;

    // The field description appears in the exception raised when the id is absent or the view has
    // another type.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.areaSearchView = Utils.findRequiredViewAsType(source, R.id.areaSearchView, "field 'areaSearchView'", AreaSearchMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantListFragment target = this.target;
    // Each binding can be cleared only once; a second unbind throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.areaSearchView = null;
  }
}
