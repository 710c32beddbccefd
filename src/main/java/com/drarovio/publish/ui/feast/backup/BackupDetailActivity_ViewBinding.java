/*
 * Connects each view field of BackupDetailActivity to its view in the layout, and clears those
 * fields again. The constructor looks up every id under a root view and casts each view to its
 * field's type. unbind nulls the same fields so the activity no longer holds its views. unbind may
 * run only once per instance, and the cleared target reference is what marks the bindings as
 * released.
 */
package com.drarovio.publish.ui.feast.backup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ColorRecyclerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.common.view.FormTextView;

public class BackupDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private BackupDetailActivity target;

    @UiThread
    public BackupDetailActivity_ViewBinding(BackupDetailActivity target) {
        // With no explicit root, the activity's decor view is searched, so every id must be inside
        // the window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackupDetailActivity_ViewBinding(BackupDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout and the fields must stay in step.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBackuperName = Utils.findRequiredViewAsType(source, R.id.backup_backuperName, "field 'mBackuperName'", FormTextView.class);
        target.mBackuperPhone = Utils.findRequiredViewAsType(source, R.id.backup_backuperPhone, "field 'mBackuperPhone'", FormTextView.class);
        target.mBackuperTime = Utils.findRequiredViewAsType(source, R.id.backup_backuperTime, "field 'mBackuperTime'", TextView.class);
        target.mVillagetown = Utils.findRequiredViewAsType(source, R.id.backup_villagetown, "field 'mVillagetown'", ColorTextView.class);
        target.mHostName = Utils.findRequiredViewAsType(source, R.id.backup_hostName, "field 'mHostName'", ColorTextView.class);
        target.mHostPhone = Utils.findRequiredViewAsType(source, R.id.backup_hostPhone, "field 'mHostPhone'", ColorTextView.class);
        target.mHostAddress = Utils.findRequiredViewAsType(source, R.id.backup_hostAddress, "field 'mHostAddress'", ColorTextView.class);
        target.mHostReason = Utils.findRequiredViewAsType(source, R.id.backup_hostReason, "field 'mHostReason'", ColorTextView.class);
        target.mHostTime = Utils.findRequiredViewAsType(source, R.id.backup_hostTime, "field 'mHostTime'", ColorRecyclerView.class);
        target.mChefName = Utils.findRequiredViewAsType(source, R.id.backup_chefName, "field 'mChefName'", ColorTextView.class);
        target.mChefPhone = Utils.findRequiredViewAsType(source, R.id.backup_chefPhone, "field 'mChefPhone'", ColorTextView.class);
        target.mMaterialSource = Utils.findRequiredViewAsType(source, R.id.backup_materialSource, "field 'mMaterialSource'", ColorRecyclerView.class);
        target.mExamineBtnYes = Utils.findRequiredViewAsType(source, R.id.backup_examine_btn_yes, "field 'mExamineBtnYes'", Button.class);
        target.mExamineBtnNo = Utils.findRequiredViewAsType(source, R.id.backup_examine_btn_no, "field 'mExamineBtnNo'", Button.class);
        target.mExamineLayout = Utils.findRequiredViewAsType(source, R.id.backup_examine_layout, "field 'mExamineLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackupDetailActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the guard above fires on any later call.
        this.target = null;

        // Nulling each field drops the activity's references to its views. Any later use of these
        // fields in the activity sees null.
        target.btnBack = null;
        target.txtTitle = null;
        target.mBackuperName = null;
        target.mBackuperPhone = null;
        target.mBackuperTime = null;
        target.mVillagetown = null;
        target.mHostName = null;
        target.mHostPhone = null;
        target.mHostAddress = null;
        target.mHostReason = null;
        target.mHostTime = null;
        target.mChefName = null;
        target.mChefPhone = null;
        target.mMaterialSource = null;
        target.mExamineBtnYes = null;
        target.mExamineBtnNo = null;
        target.mExamineLayout = null;
    }
}
