/*
 * Inflates a layout that holds three RecyclerViews and gives each one a vertical
 * LinearLayoutManager. The lists are public fields, so callers attach adapters and link the levels
 * themselves.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.R;

public class ThreeLevelView extends LinearLayout {

    private Context mContext;

    /**
     * These are assigned during construction, and callers read them directly to set adapters and
     * listeners.
     */
    public RecyclerView mRecyclerView1, mRecyclerView2, mRecyclerView3;

    public ThreeLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
    }


    private void initViews() {
        inflate(mContext, R.layout.define_cascadingmenu_layout, this);

        mRecyclerView1 = findViewById(R.id.recyclerView1);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView2 = findViewById(R.id.recyclerView2);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView3 = findViewById(R.id.recyclerView3);
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
