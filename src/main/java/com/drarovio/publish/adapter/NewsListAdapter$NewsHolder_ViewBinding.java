/*
 * Binds the image, title and time views of a NewsHolder from its item view through ButterKnife,
 * and unbind sets all three back to null.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class NewsListAdapter$NewsHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsHolder target;

  @UiThread
  public NewsListAdapter$NewsHolder_ViewBinding(NewsListAdapter.NewsHolder target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another type there.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_news_img, "field 'itemImg'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'itemTitle'", TextView.class);
    target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_news_datetime, "field 'itemDatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.NewsHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemTitle = null;
    target.itemDatetime = null;
  }
}
