package com.drarovio.publish.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A fragment that loads once it is both prepared (its views made) and visible: a pager's page
 * when it is shown (setUserVisibleHint), any other fragment at once.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isVisible = getUserVisibleHint();
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }
}
