/*
 * Connects BackupExamineAdapter.ViewHoler to the item_backup_examine layout through ButterKnife.
 * The constructor finds the date and status TextViews and the village and name FormTextViews and
 * stores them in the holder, and fails if any id is missing from the layout. unbind nulls all four
 * fields and may run only once; a second call throws IllegalStateException because target is
 * already null.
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

public class BackupExamineAdapter$ViewHoler_ViewBinding implements Unbinder {
  private BackupExamineAdapter.ViewHoler target;

  @UiThread
  public BackupExamineAdapter$ViewHoler_ViewBinding(BackupExamineAdapter.ViewHoler target,
      View source) {
    this.target = target;

    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
    target.itemVillage = Utils.findRequiredViewAsType(source, R.id.item_village, "field 'itemVillage'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupExamineAdapter.ViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDate = null;
    target.itemVillage = null;
    target.itemName = null;
    target.itemStatus = null;
  }
}
