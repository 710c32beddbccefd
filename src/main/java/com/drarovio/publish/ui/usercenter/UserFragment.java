/*
 * Shows the user-centre layout without loading any data: lazyLoad is empty, and initData only runs
 * bindListener, which adds nothing to the base class version.
 */
package com.drarovio.publish.ui.usercenter;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseLazyFragment;

public class UserFragment extends BaseLazyFragment {

    @Override
    public int getLayoutId() {

        return R.layout.fragment_usercenter;

    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    public void initData() {
        bindListener();

    }

    @Override
    public void bindListener() {
        super.bindListener();


    }

}
