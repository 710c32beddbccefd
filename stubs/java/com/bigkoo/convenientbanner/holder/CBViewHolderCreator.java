// Stand-in for ConvenientBanner's CBViewHolderCreator: names the page layout and makes the
// holder that fills one inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
