/*
 * Builds a two-column drop-down filter bar: column 1 lists entries from
 * DataUtils.getNewsCategoryList and column 2 lists districts. Tapping a header toggles its list
 * and closes the other one. The visibility of the two RecyclerViews is the only menu state;
 * isShowing reads it, and showMenu and closeMenu write it. initData fills both lists and fetches
 * districts over the network only when the shared DataUtils cache is empty. Picking an item closes
 * the menu, relabels the header when the item has the expected type, and passes the item and its
 * column number to the listener.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.DropDownAdapter;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.DataUtils;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AreaInfoResp;
import com.drarovio.publish.struct.CategoryInfo;

/**
 * 资讯下拉菜单
 */
public class NewsMenuView extends LinearLayout {

    private Context mContext;

    private DropDownAdapter mAdaper1;
    private DropDownAdapter mAdaper2;

    private TextDrawableView mMenuTd1;
    private TextDrawableView mMenuTd2;

    private RecyclerView mMenuRv1;
    private RecyclerView mMenuRv2;

    private FrameLayout mMenuContent;

    private TranslateAnimation showAnimation;

    /**
     * Receives every item pick. It must be set through setOnClickListener before the user picks
     * anything, because the item handlers call it without a null check.
     */
    private OnItemClickListener mListener;

    public NewsMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
        // The views and adapters from initViews must exist before bindListener attaches handlers
        // to them.
        bindListener();
    }

    private void initViews() {
        inflate(mContext, R.layout.define_newsmenu_layout, this);
        mMenuTd1 = findViewById(R.id.newsmenu_td1);
        mMenuTd2 = findViewById(R.id.newsmenu_td2);

        mMenuRv1 = findViewById(R.id.newsmenu_rv1);
        mMenuRv2 = findViewById(R.id.newsmenu_rv2);

        mMenuContent = findViewById(R.id.newsmenu_content);
        // A backdrop as tall as the screen covers everything below the bar, so a tap outside an
        // open list reaches it and closes the menu.
        mMenuContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH()));

        mAdaper1 = new DropDownAdapter(mContext);
        mMenuRv1.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv1.setAdapter(mAdaper1);

        mAdaper2 = new DropDownAdapter(mContext);
        mMenuRv2.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv2.setAdapter(mAdaper2);

        // Slides a list from one own-height above down to its place; a 300 px list starts 300 px
        // higher and arrives after 250 ms.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        showAnimation.setDuration(250);
    }

    /**
     * Both lists start empty and stay so until this is called. Column 1 is refilled on every call;
     * column 2 sends a request instead whenever the district cache is empty.
     */
    public void initData() {
        mAdaper1.setList(DataUtils.getNewsCategoryList());
        mAdaper1.notifyDataSetChanged();

        if (DataUtils.getDistrictList().size() == 0) {
            getDistricts();
        } else {
            mAdaper2.setList(DataUtils.getDistrictList());
            mAdaper2.notifyDataSetChanged();
        }
    }

    private void getDistricts() {

        // Only a JSON object whose response reports success fills column 2; any other reply, or an
        // error, leaves it as it was and the cache empty, so the next initData tries again.
        HttpUtils.get(Urls.district_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String text) {
                if (JsonUtils.IsJSONObject(text)) {
                    AreaInfoResp resp = JsonUtils.parseObject(text, AreaInfoResp.class);
                    if (resp.isSuccess()) {
                        mAdaper2.setList(resp.getData());
                        mAdaper2.notifyDataSetChanged();
                        // The cache is shared with HomeMenuView, so whichever menu loads districts
                        // first spares the other the request.
                        DataUtils.setDistrictList(resp.getData());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void bindListener() {
        mMenuTd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the open column's header closes the menu; otherwise this column opens
                // and the other closes.
                if (isShowing(1)) {
                    closeMenu();
                } else {
                    showMenu(1);
                }
            }
        });

        mMenuTd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(2)) {
                    closeMenu();
                } else {
                    showMenu(2);
                }
            }
        });

        mAdaper1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... extras) {
                // The menu is closed before the listener runs, and the column number tells the
                // shared listener which column the item came from.
                closeMenu();
                if (data instanceof CategoryInfo) {
                    // The category name is shown unchanged here, with no word substitution.
                    mMenuTd1.setText(((CategoryInfo) data).getName());
                }

                mListener.onItemClick(data, 1);
            }
        });

        mAdaper2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... extras) {
                closeMenu();
                if (data instanceof AreaInfo) {
                    mMenuTd2.setText(((AreaInfo) data).getName());
                }
                // AreaInfo items relabel the header; items of other types are still forwarded with
                // column number 2.
                mListener.onItemClick(data, 2);
            }
        });

        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /**
     * Makes the backdrop visible and opens one column while hiding the other. A pos other than 1
     * or 2 shows the backdrop with neither list, and isShowing() then returns false.
     */
    public void showMenu(int pos) {
        mMenuContent.setVisibility(VISIBLE);
        if (pos == 1) {
            show(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuRv2);
        } else if (pos == 2) {
            hide(mMenuTd1, mMenuRv1);
            show(mMenuTd2, mMenuRv2);
        }
    }

    /**
     * Starts the shared slide-in animation, then makes the list visible, with an up arrow marking
     * it open.
     */
    private void show(TextDrawableView td, RecyclerView rv) {
        td.setImage(R.drawable.ic_arrow_up_primary);
        rv.startAnimation(showAnimation);
        rv.setVisibility(VISIBLE);
    }

    /**
     * Hides at once without animation; on a list that is already hidden it changes nothing
     * visible.
     */
    private void hide(TextDrawableView td, RecyclerView rv) {
        td.setImage(R.drawable.ic_arrow_down_gray);
        rv.setVisibility(GONE);
    }

    /**
     * Hides both lists before the backdrop, after which isShowing() returns false.
     */
    public void closeMenu() {
        hide(mMenuTd1, mMenuRv1);
        hide(mMenuTd2, mMenuRv2);
        mMenuContent.setVisibility(GONE);
    }

    public boolean isShowing() {
        return mMenuRv1.getVisibility() == VISIBLE || mMenuRv2.getVisibility() == VISIBLE;
    }

    /**
     * Returns false for any pos other than 1 or 2.
     */
    private boolean isShowing(int pos) {
        if (pos == 1) {
            return mMenuRv1.getVisibility() == VISIBLE;
        } else if (pos == 2) {
            return mMenuRv2.getVisibility() == VISIBLE;
        } else {
            return false;
        }
    }

    /**
     * This overloads View.setOnClickListener with another parameter type instead of replacing it,
     * so plain clicks on the view are not routed here.
     */
    public void setOnClickListener(OnItemClickListener callback) {
        this.mListener = callback;
    }

}
