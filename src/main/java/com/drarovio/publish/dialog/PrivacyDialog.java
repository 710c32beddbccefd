/*
 * A full-screen privacy consent dialog fragment built on the base fragment's template methods for
 * layout, window setup, data and listeners. initData puts the app name into the privacy text. It
 * then colours the privacy-policy title in that text and makes it clickable, and a tap opens the
 * policy URL in a web view activity. Cancel and Confirm report -1 and 1 to the listener and then
 * dismiss. setDialogListener must be called before the buttons are pressed for those results to
 * arrive.
 */
package com.drarovio.publish.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dc.spannablehelper.ChangeItem;
import com.dc.spannablehelper.SpannableHelper;
import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseDialogFragment;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.keeper.ConfigKeeper;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.ui.news.WebviewActivity;

public class PrivacyDialog extends BaseDialogFragment {
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Set only through setDialogListener. When it is null, both buttons just dismiss the dialog.
     */
    private OnDialogClickListener mListener;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void setParams() {
        // Swaps the window's default background for a transparent one, so only the layout's own
        // content is drawn across the full-screen window.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        // Non-cancelable, so the back key cannot close it and the user has to pick one of the
        // buttons.
        setCancelable(false);
    }

    @Override
    public void initData() {
        // Created before the span is built so that the click lambda can capture it and read the
        // policy URL when tapped.
        ConfigKeeper configKeeper = new ConfigKeeper(mContext);

        String appName = this.getString(R.string.app_name);
        // The app name fills the format argument in the privacy_content string resource.
        String content = mContext.getString(R.string.privacy_content, appName);

        SpannableHelper.INSTANCE.with(tvPrivacy, content)
                .addChangeItem(new ChangeItem("《隐私政策》", ChangeItem.Type.COLOR, ContextCompat.getColor(mContext, R.color.appOrange), true, false))
                .setTextClickListener(chars -> {
                    Bundle bundle = new Bundle();
                    // The URL travels under the "Html" key, which WebviewActivity reads from the
                    // bundle.
                    bundle.putString("Html", configKeeper.getPrivacyUrl());
                    JumpUtils.toSpecActivity(mContext, WebviewActivity.class, bundle);
                })
                .build();
    }

    @Override
    public void bindListener() {
        // Keeps whatever listeners the base fragment binds before adding the two buttons.
        super.bindListener();
        btnCancel.setOnClickListener(v -> {
            if (mListener != null) {
                // Here the listener is called before dismiss, the opposite order from the Common
                // dialogs.
                mListener.onLeftClick(-1);
            }
            dismiss();
        });

        btnConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightClick(1);
            }
            dismiss();
        });
    }

    public void setDialogListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }
}
