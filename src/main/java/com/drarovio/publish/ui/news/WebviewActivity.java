/*
 * Shows a web page in a WebView, with the URL taken from the "Html" extra that NewsListActivity
 * supplies. JavaScript, DOM storage and media playback without a user gesture are switched on. The
 * WebViewClient shows and hides the progress bar around each page load, and the WebChromeClient
 * updates its progress. Location requests are granted only to the loaded page's own origin, and
 * the grant is not kept.
 */
package com.drarovio.publish.ui.news;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseActivity;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.progressBar)
    ProgressBar mBar;

    @BindView(R.id.webview)
    WebView mWebView;

    private String html;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.title_detail);

        //处理WebView
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持JS
        webSettings.setBuiltInZoomControls(false); //是否显示缩放按钮
        webSettings.setUseWideViewPort(true); //将图片调整到适合Webview的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true); //设置适应HTML5的一些方法
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // The launching intent must carry extras. If it has none, getExtras returns null and this
        // line throws.
        html = getIntent().getExtras().getString("Html");

        mWebView.loadUrl(html);

    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> onBackPressed());

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no hit-test result, http and https links load in this WebView. Any other
                // scheme, such as tel:, is consumed and not loaded at all. When a hit-test result
                // exists, returning false lets the WebView load the URL itself.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult == null) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Guards against the binding having nulled mBar through unbind.
                if (mBar != null) {
                    mBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mBar != null) {
                    mBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mBar != null) {
                    mBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // The second argument grants access only when isPageOrigin matches. The third,
                // false, keeps the WebView from remembering the decision.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * Compares scheme and host without regard to case, and requires equal ports. Uri.getPort
     * returns -1 when no port is written, so an explicit 443 does not match an omitted port. A
     * null origin, or no loaded URL yet, gives false.
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || html == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri page = Uri.parse(html);
        return requested.getScheme() != null && requested.getScheme().equalsIgnoreCase(page.getScheme())
                && requested.getHost() != null && requested.getHost().equalsIgnoreCase(page.getHost())
                && requested.getPort() == page.getPort();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

}
