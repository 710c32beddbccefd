/*
 * Puts the five views that SchoolCameraListActivity uses into its fields, and clears them again.
 * The one-argument constructor looks them up under the window's decor view, so the activity's
 * layout must already be set. Each lookup uses Utils.findRequiredViewAsType, which is given the
 * field name as text for its error message.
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

public class SchoolCameraListActivity_ViewBinding implements Unbinder {
    private SchoolCameraListActivity target;

    @UiThread
    public SchoolCameraListActivity_ViewBinding(SchoolCameraListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolCameraListActivity_ViewBinding(SchoolCameraListActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
        target.mCameraMenu = Utils.findRequiredViewAsType(source, R.id.cameramenu, "field 'mCameraMenu'", CameraMenuView.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolCameraListActivity target = this.target;
        // The target is set to null on the first call, so a second unbind throws
        // IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.btnBack = null;
        target.txtSearch = null;
        target.mCameraMenu = null;
        target.swipeRecyclerView = null;
    }
}
