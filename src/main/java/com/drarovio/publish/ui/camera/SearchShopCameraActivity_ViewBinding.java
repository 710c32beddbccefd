/*
 * Puts the four views that SearchShopCameraActivity uses into its fields, and clears them again.
 * The one-argument constructor looks them up under the window's decor view, which needs the layout
 * to be set already. Each lookup uses Utils.findRequiredViewAsType with the field name as text for
 * its error message.
 */
package com.drarovio.publish.ui.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class SearchShopCameraActivity_ViewBinding implements Unbinder {
    private SearchShopCameraActivity target;

    @UiThread
    public SearchShopCameraActivity_ViewBinding(SearchShopCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchShopCameraActivity_ViewBinding(SearchShopCameraActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchShopCameraActivity target = this.target;
        // Clearing the target on the first call makes any second unbind throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.mEditSearch = null;
        target.swipeRecyclerView = null;
    }
}
