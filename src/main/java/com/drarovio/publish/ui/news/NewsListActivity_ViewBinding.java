/*
 * ButterKnife view binding for NewsListActivity. The constructor finds the back button, the news
 * menu and the swipe list under the given root, which by default is the window's decor view. It
 * assigns each one to the activity's field of the same role. unbind nulls those fields and throws
 * if the binding was already cleared.
 */
package com.drarovio.publish.ui.news;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.NewsMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity target;

    @UiThread
    public NewsListActivity_ViewBinding(NewsListActivity target) {
        // Searches the window's decor view, so every view in the activity's content is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or has another type, and names the field in the
        // message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.mNewsMenu = Utils.findRequiredViewAsType(source, R.id.newsmenu, "field 'mNewsMenu'", NewsMenuView.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsListActivity target = this.target;
        // The guard makes a repeated unbind fail loudly, since target was set to null on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.mNewsMenu = null;
        target.swipeRecyclerView = null;
    }
}
