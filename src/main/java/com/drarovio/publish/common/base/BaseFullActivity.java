/*
 * Base activity that sets the subclass layout, binds its views and runs initData in onCreate, then
 * unbinds and clears isActive in onDestroy.
 */
package com.drarovio.publish.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFullActivity extends AppCompatActivity {

    public Unbinder mUnBinder;
    public Context mContext;
    public boolean isActive = true;

    public abstract int getLayoutId();

    public abstract void initData();

    public void bindListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up views in it;
        // initData runs last so that the bound views are ready.
        setContentView(getLayoutId());
        mContext = BaseFullActivity.this;
        mUnBinder = ButterKnife.bind(this);
        isActive = true;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        mUnBinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
