package com.drarovio.publish.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovio.publish.common.utils.OnBackUtils;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: binds the layout's views, sets up the status bar, then initData and
 * bindListener. A back press goes to the visible fragments first.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Unbinder mUnBinder;
    public Context mContext;
    public boolean isActive = true;
    protected ImmersionBar mImmersionBar;

    public abstract int getLayoutId();

    public abstract void initData();

    public void bindListener() {
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        mUnBinder = ButterKnife.bind(this);
        isActive = true;
        initImmersionBar();
        initData();
        bindListener();
    }

    @Override
    public void onBackPressed() {
        if (!OnBackUtils.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        mUnBinder.unbind();
    }
}
