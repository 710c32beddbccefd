/*
 * Base for content fragments that inflates the subclass layout, binds its views with ButterKnife,
 * runs initData and then bindListener once the view exists, and tracks in isActive whether that
 * view is alive.
 */
package com.drarovio.publish.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarovio.publish.common.callback.OnBackInterface;
import com.drarovio.publish.common.utils.OnBackUtils;

public abstract class BaseFragment extends Fragment implements OnBackInterface {

    private Unbinder mUnBinder;
    /**
     * True from construction, set again after setup and false once the view is destroyed, so
     * callbacks can check it before touching views.
     */
    public boolean isActive = true;

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * Optional hooks with empty defaults; nothing in this class calls them.
     */
    public void loadData() {

    }

    public void loadMoreData(int pageNo) {

    }

    public void bindListener() {

    }

    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

        isActive = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isActive = false;
        mUnBinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are delegated to OnBackUtils with this fragment.
        return OnBackUtils.handleBackPress(this);
    }
}
