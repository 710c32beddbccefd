/*
 * Binds the fragment's swipeRecyclerView field to the view with that id inside the given root.
 * Construction fails if the view is missing or of another type, and unbind sets the field back to
 * null.
 */
package com.drarovio.publish.ui.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class ShopLiveFragment_ViewBinding implements Unbinder {
    private ShopLiveFragment target;

    @UiThread
    public ShopLiveFragment_ViewBinding(ShopLiveFragment target, View source) {
        this.target = target;

        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopLiveFragment target = this.target;
        // A second unbind throws here, because the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRecyclerView = null;
    }
}
