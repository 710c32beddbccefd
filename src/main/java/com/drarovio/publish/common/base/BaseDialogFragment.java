/*
 * Base for dialog fragments that applies a subclass theme and window animation, inflates and binds
 * the subclass layout, and then calls initData and bindListener once the view exists. Each start
 * caches the dialog and its window before calling setParams. Views are unbound when the view is
 * destroyed, and both show calls swallow state-loss errors.
 */
package com.drarovio.publish.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnBinder;
    protected Activity mActivity;
    protected Dialog mDialog;
    protected Window mWindow;

    public Context mContext;

    public abstract int getLayoutId();

    public abstract int getStyle();

    public abstract int getAnimations();

    public abstract void setParams();

    public abstract void initData();

    public void bindListener() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other Context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero style keeps the default dialog look; any other value is used as the theme, with
        // the frame removed.
        if (getStyle() != 0) {
            setStyle(DialogFragment.STYLE_NO_FRAME, getStyle());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Zero means no custom window animation; the dialog must already exist here because its
        // window is read.
        if (getAnimations() != 0) {
            getDialog().getWindow().setWindowAnimations(getAnimations());
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cached here so that setParams can adjust mWindow; this repeats on every start.
        mDialog = getDialog();
        mWindow = mDialog.getWindow();
        setParams();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the current time in milliseconds, so two shows in the same millisecond share
        // a tag.
        show(fragmentManager, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            // showing after the state was saved is silently ignored
        }
    }

}
