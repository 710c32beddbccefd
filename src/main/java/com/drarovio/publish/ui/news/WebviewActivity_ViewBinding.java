/*
 * ButterKnife view binding for WebviewActivity. The constructor resolves the back button, title,
 * progress bar and WebView under the given root, which by default is the window's decor view. It
 * stores each one in the matching activity field. unbind sets those fields back to null, which the
 * activity's null checks on mBar allow for, and it throws on a second call.
 */
package com.drarovio.publish.ui.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity target) {
        // Uses the decor view as the lookup root for the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // Like each lookup here, this throws if the id is missing or the view is not of the
        // expected class.
        target.mBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewActivity target = this.target;
        // Prevents clearing twice, since target was already nulled by the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.mBar = null;
        target.mWebView = null;
    }
}
