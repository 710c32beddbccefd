/*
 * Connects an OpinionHolder to the title text view of its item layout and sets that field back to
 * null on unbind. The lookup fails when the layout lacks a text view with that id.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class GuideResultAdviceAdapter$OpinionHolder_ViewBinding implements Unbinder {
  private GuideResultAdviceAdapter.OpinionHolder target;

  @UiThread
  public GuideResultAdviceAdapter$OpinionHolder_ViewBinding(
      GuideResultAdviceAdapter.OpinionHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_opinion_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideResultAdviceAdapter.OpinionHolder target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
  }
}
