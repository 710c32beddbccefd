/*
 * Wires a BackupListAdapter.ViewHoler to its row. The constructor looks up the four views by id in
 * source and stores them in the holder's fields, and unbind clears those fields and the target
 * reference.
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

public class BackupListAdapter$ViewHoler_ViewBinding implements Unbinder {
  private BackupListAdapter.ViewHoler target;

  @UiThread
  public BackupListAdapter$ViewHoler_ViewBinding(BackupListAdapter.ViewHoler target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the given class.
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
    target.itemHoster = Utils.findRequiredViewAsType(source, R.id.item_hoster, "field 'itemHoster'", FormTextView.class);
    target.itemVillage = Utils.findRequiredViewAsType(source, R.id.item_village, "field 'itemVillage'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupListAdapter.ViewHoler target = this.target;
    // A second unbind call finds target already null and throws, so unbind succeeds only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDate = null;
    target.itemHoster = null;
    target.itemVillage = null;
    target.itemName = null;
  }
}
