/*
 * Binds the fragment's mLevel text view and mQualification image view to their ids inside the
 * given root, and clears both on unbind. findRequiredViewAsType fails if either view is absent or
 * of the wrong type.
 */
package com.drarovio.publish.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class ShopQualificationFragment_ViewBinding implements Unbinder {
    private ShopQualificationFragment target;

    @UiThread
    public ShopQualificationFragment_ViewBinding(ShopQualificationFragment target, View source) {
        this.target = target;

        target.mLevel = Utils.findRequiredViewAsType(source, R.id.shopdetail_level, "field 'mLevel'", TextView.class);
        target.mQualification = Utils.findRequiredViewAsType(source, R.id.shopdetail_qualification, "field 'mQualification'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopQualificationFragment target = this.target;
        // Bindings can be cleared only once; target is nulled right after this check, so a repeat
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLevel = null;
        target.mQualification = null;
    }
}
