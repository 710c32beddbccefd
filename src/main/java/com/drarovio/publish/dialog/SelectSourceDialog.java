/*
 * Shows one row for each material in the feast_backup_sources string array and lets the user check
 * rows and type a source for each. Confirm walks the adapter's rows together with its
 * checked-state map and stops at any checked row with no source. Otherwise it sends the checked
 * rows as JSON, plus a readable summary, to the listener set through show(listener).
 */
package com.drarovio.publish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.FeastSourceAdapter;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.struct.FeastSourceInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 材料资源对话框
 */

public class SelectSourceDialog extends Dialog {

    @BindView(R.id.dialog_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.dialog_confirm)
    Button mConfirm;
    @BindView(R.id.dialog_close)
    ImageButton mClose;
    private Context mContext;
    private FeastSourceAdapter adapter;
    private OnItemClickListener mListener;
    /**
     * Rebuilt from empty on every Confirm, so pressing Confirm again does not add to an earlier
     * summary.
     */
    private String mDescription = "";

    public SelectSourceDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_feastsource);

        ButterKnife.bind(this, this);
        //设置宽度和高度
        setParams();
        //初始化
        initData();
        //绑定事件
        bindListener();
    }

    /**
     * 设置Dialog宽度MATCH_PARENT，高度为屏幕的4/5
     */
    private void setParams() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer arithmetic: on a screen 1920 px tall, the height is 1920 * 4 / 5 = 1536 px.
        lp.height = DisplayUtils.getScreenH() * 4 / 5;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //添加分割线
        mRecyclerview.addItemDecoration(new LinearLayoutDecoration());
        //适配器
        adapter = new FeastSourceAdapter(mContext, FeastConstant.EditType.Edit);
        // Rows follow the order of the string array, and the adapter's map is keyed by the same
        // positions.
        adapter.setList(getList());
        //设置适配器
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * 绑定监听器
     */
    private void bindListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认事件
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FeastSourceInfo> list = adapter.getList();
                // The keys are row positions. map.get(i) is unboxed to a boolean below, so the
                // loop needs an entry for every row index or it throws.
                LinkedHashMap<Integer, Boolean> map = adapter.getMap();
                List<FeastSourceInfo> tempList = new ArrayList<>();
                //每次确认都重新拼接描述
                mDescription = "";

                for (int i = 0; i < list.size(); i++) {
                    FeastSourceInfo info = list.get(i);
                    // A checked row with an empty source ends the whole Confirm with a toast
                    // naming that material, even if later rows are fine. Unchecked rows are
                    // skipped whatever they contain.
                    if (map.get(i)) {
                        //如果没有输入
                        if (TextUtils.isEmpty(info.getSources())) {
                            //显示描述
                            ToastUtils.showEmpty(mContext, info.getMaterial());
                            return;
                        } else {
                            tempList.add(info);
                            //拼接描述
                            mDescription += (info.getMaterial() + ":" + info.getSources() + "  ");
                        }
                    }
                }

                //没有输入
                // A toast is shown when no row is checked.
                if (tempList.size() == 0) {
                    //显示描述
                    ToastUtils.showEmpty(mContext, R.string.materialSource);
                } else {
                    // The listener receives the checked rows as JSON and the summary string, so it
                    // must have been set through show(OnItemClickListener).
                    mListener.onItemClick(JsonUtils.toString(tempList), mDescription);
                    dismiss();
                }
            }
        });
    }

    /**
     * 材料列表
     *
     * @return
     */
    private List<FeastSourceInfo> getList() {
        //字符串数组
        String[] strs = mContext.getResources().getStringArray(R.array.feast_backup_sources);
        // Each array entry becomes a row with an empty source.
        List<String> strings = Arrays.asList(strs);
        List<FeastSourceInfo> lists = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            lists.add(new FeastSourceInfo(strings.get(i), ""));
        }
        return lists;
    }


    /**
     * 提供接口监听器，传递数据
     *
     * @param mListener
     */
    public void show(OnItemClickListener mListener) {
        this.mListener = mListener;
        this.show();
    }
}
