/*
 * Connects an AdviceHolder to the views of its item layout and later drops those links again. The
 * constructor looks up the title text, the nested list and the layout around it in the given root
 * view and writes them into the holder's fields. unbind clears those fields and may be called only
 * once.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideDetailAdviceAdapter$AdviceHolder_ViewBinding implements Unbinder {
  private GuideDetailAdviceAdapter.AdviceHolder target;

  @UiThread
  public GuideDetailAdviceAdapter$AdviceHolder_ViewBinding(
      GuideDetailAdviceAdapter.AdviceHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_advice_title, "field 'itemTitle'", TextView.class);
    target.itemExtrasRv = Utils.findRequiredViewAsType(source, R.id.item_advice_extrasRv, "field 'itemExtrasRv'", RecyclerView.class);
    target.itemExtrasLayout = Utils.findRequiredViewAsType(source, R.id.item_advice_extras, "field 'itemExtrasLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDetailAdviceAdapter.AdviceHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemExtrasRv = null;
    target.itemExtrasLayout = null;
  }
}
