/*
 * Connects StatisticsActivity's four annotated view fields to views looked up by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given root view.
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
import com.drarovio.publish.common.view.StatisticsMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class StatisticsActivity_ViewBinding implements Unbinder {
    private StatisticsActivity target;

    @UiThread
    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
        this.target = target;

        // A view that is missing from the layout or has another type fails here, and the quoted
        // field name appears in that error.
        target.statisticsMenuView = Utils.findRequiredViewAsType(source, R.id.statisticsMenuView, "field 'statisticsMenuView'", StatisticsMenuView.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the activity's fields, so the
        // activity no longer holds the views after unbind.
        this.target = null;

        target.statisticsMenuView = null;
        target.swipeRecyclerView = null;
        target.txtTitle = null;
        target.btnBack = null;
    }
}
