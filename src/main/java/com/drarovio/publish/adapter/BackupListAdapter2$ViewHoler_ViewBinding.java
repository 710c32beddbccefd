/*
 * Wires a BackupListAdapter2.ViewHoler to its row. The constructor finds the date, village and
 * host views by id in source and stores them in the holder, and unbind nulls them again along with
 * the target.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.FormTextView;

public class BackupListAdapter2$ViewHoler_ViewBinding implements Unbinder {
  private BackupListAdapter2.ViewHoler target;

  @UiThread
  public BackupListAdapter2$ViewHoler_ViewBinding(BackupListAdapter2.ViewHoler target,
      View source) {
    this.target = target;

    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
    target.itemVillage = Utils.findRequiredViewAsType(source, R.id.item_village, "field 'itemVillage'", FormTextView.class);
    target.itemHost = Utils.findRequiredViewAsType(source, R.id.item_host, "field 'itemHost'", FormTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupListAdapter2.ViewHoler target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of touching
    // the holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDate = null;
    target.itemVillage = null;
    target.itemHost = null;
  }
}
