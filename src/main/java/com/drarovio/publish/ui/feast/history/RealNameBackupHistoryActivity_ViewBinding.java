/*
 * Binds RealNameBackupHistoryActivity's back button, title and list fields to views found by id,
 * and clears them again. The one-argument constructor searches the activity window's decor view,
 * so the content view must be set before it runs; the two-argument form takes any root.
 * findRequiredViewAsType throws when a view is missing or has another type. unbind nulls the
 * target and all three fields, and a second call throws IllegalStateException.
 */
package com.drarovio.publish.ui.feast.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class RealNameBackupHistoryActivity_ViewBinding implements Unbinder {

    private RealNameBackupHistoryActivity target;

    @UiThread
    public RealNameBackupHistoryActivity_ViewBinding(RealNameBackupHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameBackupHistoryActivity_ViewBinding(RealNameBackupHistoryActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RealNameBackupHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.swipeRecyclerView = null;
    }
}
