/*
 * Connects the two views that AssistantBackupHistoryFragment declares with @BindView, looking each
 * one up by id in the given root view, and clears them again in unbind.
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

public class AssistantBackupHistoryFragment_ViewBinding implements Unbinder {
    private AssistantBackupHistoryFragment target;

    @UiThread
    public AssistantBackupHistoryFragment_ViewBinding(AssistantBackupHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different class, so
        // the layout must keep both ids and their types.
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        target.areaSearchView = Utils.findRequiredViewAsType(source, R.id.areaSearchView, "field 'areaSearchView'", AreaSearchMenuView.class);
    }

    @CallSuper
    public void unbind() {
        AssistantBackupHistoryFragment target = this.target;
        // A second call throws, because target is nulled on the first one. After unbinding, the
        // fragment's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRecyclerView = null;
        target.areaSearchView = null;
    }
}
