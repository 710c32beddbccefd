/*
 * Looks up the area label, count, root layout and arrow of a statistics row and assigns them to a
 * StatisticsAdapter.ViewHolder. unbind nulls the same four fields and then the stored holder, so a
 * second call throws.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class StatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.ViewHolder target;

  @UiThread
  public StatisticsAdapter$ViewHolder_ViewBinding(StatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", TextView.class);
    target.itemNumber = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'itemNumber'", TextView.class);
    // root must be a LinearLayout and item_arrow an ImageView; a missing id or a wrong type makes
    // the lookup throw with the quoted field name.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.itemArrow = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'itemArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemArea = null;
    target.itemNumber = null;
    target.root = null;
    target.itemArrow = null;
  }
}
