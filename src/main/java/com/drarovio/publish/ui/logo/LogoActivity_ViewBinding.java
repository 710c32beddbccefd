/*
 * ButterKnife view binding for LogoActivity. The constructor looks up each required view by id
 * under the given root and writes it into the activity's package-visible fields. By default that
 * root is the window's decor view. unbind nulls those fields again and refuses a second call.
 */
package com.drarovio.publish.ui.logo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.CountDownCircleView;

public class LogoActivity_ViewBinding implements Unbinder {
    private LogoActivity target;

    @UiThread
    public LogoActivity_ViewBinding(LogoActivity target) {
        // Uses the whole window as the search root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoActivity_ViewBinding(LogoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.mCircleView = Utils.findRequiredViewAsType(source, R.id.logo_countdown, "field 'mCircleView'", CountDownCircleView.class);
        target.btnJump = Utils.findRequiredViewAsType(source, R.id.btn_jump, "field 'btnJump'", Button.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'txtVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already
        // cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLogo = null;
        target.mCircleView = null;
        target.btnJump = null;
        target.txtVersion = null;
    }
}
