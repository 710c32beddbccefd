/*
 * Assigns the area label, count, root layout and arrow views of a statistics row to a
 * StatisticsDetailAdapter.ViewHolder and clears them on unbind. The four ids match those used by
 * the StatisticsAdapter binding, because both adapters inflate item_statistics_list.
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

public class StatisticsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticsDetailAdapter.ViewHolder target;

  @UiThread
  public StatisticsDetailAdapter$ViewHolder_ViewBinding(StatisticsDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", TextView.class);
    target.itemNumber = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'itemNumber'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // A missing id, or a view of the wrong type for its field, makes construction throw with the
    // quoted field name.
    target.itemArrow = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'itemArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsDetailAdapter.ViewHolder target = this.target;
    // unbind works only once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemArea = null;
    target.itemNumber = null;
    target.root = null;
    target.itemArrow = null;
  }
}
