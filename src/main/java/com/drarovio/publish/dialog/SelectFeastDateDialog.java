/*
 * Lets the user enter tables and guests for each of the next seven days, starting today, and sends
 * the days they filled in to a listener as JSON. onCreate sizes the window, fills the adapter with
 * seven blank rows from getList and attaches the click handlers. show(listener) must be used so
 * that mListener is set before Confirm is pressed. On Confirm, getFinalData keeps only the rows
 * that have meal times and recomputes the totals and date range in fields. The click handler then
 * checks the kept rows and passes the totals and range on.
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
import com.drarovio.publish.adapter.FeastDateAdapter;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.struct.FeastDateInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 宴会日期对话框
 */

public class SelectFeastDateDialog extends Dialog {

    @BindView(R.id.dialog_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.dialog_confirm)
    Button mConfirm;
    @BindView(R.id.dialog_close)
    ImageButton mClose;
    private Context mContext;
    private FeastDateAdapter adapter;
    private OnItemClickListener mListener;
    /**
     * mPeopleCount and mDeskCount are sums over the kept rows, and each getFinalData call resets
     * them to zero first.
     */
    private int mPeopleCount;
    private int mDeskCount;
    /**
     * The number of kept days. Along with StartDate and EndDate it is only rewritten when at least
     * one row is kept, so a Confirm with no kept rows leaves the earlier values in place.
     */
    private int mDuration;
    private String StartDate;
    private String EndDate;

    public SelectFeastDateDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_feastdate);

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
        // Integer arithmetic: on a screen 2000 px tall, the height is 2000 * 4 / 5 = 1600 px.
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
        adapter = new FeastDateAdapter(mContext, FeastConstant.EditType.Edit);
        // The rows are built before the adapter is attached, so the first layout already shows all
        // seven dates.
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
                // Besides returning the kept rows, this call overwrites the totals, duration and
                // date range that are passed to the listener below.
                List<FeastDateInfo> list = getFinalData();
                //没有输入
                if (list.size() == 0) {
                    //数据为空提示
                    ToastUtils.showEmpty(mContext, R.string.hostTime);
                } else {
                    // Only kept rows are checked. The first one with zero tables or zero guests
                    // ends the Confirm with a toast naming its date, and nothing is sent.
                    for (int i = 0; i < list.size(); i++) {
                        FeastDateInfo info = list.get(i);
                        if (info.getDeskCount() == 0) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.feast_deskCount_cannot_empty, info.getDate()));
                            return;
                        }
                        if (info.getPeopleCount() == 0) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.feast_peopleCount_cannot_empty, info.getDate()));
                            return;
                        }
                    }
                    // The arguments are the JSON of the kept rows, the first and last kept date,
                    // the number of kept days, total tables and total guests. This relies on
                    // show(OnItemClickListener) having set mListener.
                    mListener.onItemClick(JsonUtils.toString(list), StartDate, EndDate, mDuration, mDeskCount, mPeopleCount);
                    dismiss();
                }
            }
        });
    }

    /**
     * 获取Adapter的List，再重新组装最终数据
     *
     * @return
     */
    private List<FeastDateInfo> getFinalData() {
        //每次确认都重新统计
        mDeskCount = 0;
        mPeopleCount = 0;
        List<FeastDateInfo> list = adapter.getList();
        //临时列表
        List<FeastDateInfo> tempList = new ArrayList<>();
        // A row with empty meal times counts as an unused day and is left out. For example, if
        // only the rows at offsets 2 and 4 have meal times, StartDate is the offset-2 date,
        // EndDate the offset-4 date and mDuration is 2, even though offset 3 lies between them.
        for (int i = 0; i < list.size(); i++) {
            FeastDateInfo info = list.get(i);
            if (!TextUtils.isEmpty(info.getMealTimes())) {
                tempList.add(info);
                mDeskCount += info.getDeskCount();
                mPeopleCount += info.getPeopleCount();
            }
        }
        // The range comes from list order, which is chronological because getList adds the days by
        // increasing offset.
        if (tempList.size() > 0) {
            StartDate = tempList.get(0).getDate();
            EndDate = tempList.get(tempList.size() - 1).getDate();
            mDuration = tempList.size();
        }
        return tempList;
    }

    /**
     * 日期数据
     *
     * @return
     */
    private List<FeastDateInfo> getList() {
        List<FeastDateInfo> lists = new ArrayList<>();
        //7天，从今天开始
        for (int i = 0; i < 7; i++) {
            // Each row starts with empty meal times and two zero counts. Index 0 is today and
            // index 6 is six days ahead.
            lists.add(new FeastDateInfo(getDate(i), "", 0, 0));
        }
        return lists;
    }

    /**
     * 根据日期获取
     *
     * @param i
     * @return
     */
    private String getDate(int i) {
        // 获取Calendar
        Calendar calendar = Calendar.getInstance();
        //添加时间
        calendar.add(Calendar.DATE, i);
        // 获取Date
        Date date = calendar.getTime();
        // Formats in the default time zone as year, month and day, each followed by a Chinese unit
        // character. This same string is what Confirm sends back as StartDate and EndDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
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
