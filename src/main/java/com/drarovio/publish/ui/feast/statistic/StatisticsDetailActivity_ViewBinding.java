/*
 * Connects StatisticsDetailActivity's three annotated view fields to views looked up by id in the
 * window's decor view or in a given root, and clears them again on unbind.
 */
package com.drarovio.publish.ui.feast.statistic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class StatisticsDetailActivity_ViewBinding implements Unbinder {
    private StatisticsDetailActivity target;

    @UiThread
    public StatisticsDetailActivity_ViewBinding(StatisticsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsDetailActivity_ViewBinding(StatisticsDetailActivity target, View source) {
        this.target = target;

        // A view that is missing from the layout or has the wrong type fails here, and the quoted
        // field name appears in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsDetailActivity target = this.target;
        // Unbinding twice throws rather than clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.btnBack = null;
        target.swipeRecyclerView = null;
    }
}
