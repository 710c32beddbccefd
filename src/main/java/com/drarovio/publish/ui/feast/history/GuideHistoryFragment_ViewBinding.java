/*
 * Binds GuideHistoryFragment's list and search-menu fields to views found by id in the given root,
 * and clears them again. findRequiredViewAsType throws when a view is missing or has another type.
 * unbind may run once: it drops the target, nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.drarovio.publish.ui.feast.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.AreaSearchMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class GuideHistoryFragment_ViewBinding implements Unbinder {

    private GuideHistoryFragment target;

    @UiThread
    public GuideHistoryFragment_ViewBinding(GuideHistoryFragment target, View source) {
        this.target = target;

        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        target.areaSearchView = Utils.findRequiredViewAsType(source, R.id.areaSearchView, "field 'areaSearchView'", AreaSearchMenuView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GuideHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRecyclerView = null;
        target.areaSearchView = null;
    }
}
