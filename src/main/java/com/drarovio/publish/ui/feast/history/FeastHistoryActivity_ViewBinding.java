/*
 * Connects the four views that FeastHistoryActivity declares with @BindView, finding each by id,
 * and releases them in unbind.
 */
package com.drarovio.publish.ui.feast.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.drarovio.publish.R;

public class FeastHistoryActivity_ViewBinding implements Unbinder {
    private FeastHistoryActivity target;

    @UiThread
    public FeastHistoryActivity_ViewBinding(FeastHistoryActivity target) {
        // The one-argument form binds against the activity's decor view, so the ids are looked up
        // across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeastHistoryActivity_ViewBinding(FeastHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // class.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @CallSuper
    public void unbind() {
        FeastHistoryActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call. After that
        // call, all four view fields of the activity are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.mTablayout = null;
        target.mViewpager = null;
    }
}
