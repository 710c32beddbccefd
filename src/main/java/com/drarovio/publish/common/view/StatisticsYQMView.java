/*
 * Builds a panel where the user picks a statistics range type from a list, then a year, quarter or
 * month on scroll pickers, and reports the choice to a listener when OK is pressed. The
 * constructor inflates the layout, fills the type list and pickers from string arrays plus a
 * generated year list, and presets each picker to the current date. The three label strings are
 * shared state: the scroll listeners overwrite them when a picker stops, and the button handler
 * reads them along with the adapter's selected row. The selected row also decides which pickers
 * are shown.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.DropDownAdapter;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 自定义：设置统计范围（年、季度、月）
 */
public class StatisticsYQMView extends LinearLayout {

    // 上下文
    private Context mContext;

    // 统计类型列表
    private RecyclerView mRecyclerView;
    // 年、季度、月选取
    private EasyPickerView mYearPicker, mQuarterPicker, mMonthPicker;

    private Button btnOK;

    private DropDownAdapter adapter;

    /**
     * Each list backs the picker of the same name, so a picker's curIndex is also an index into
     * its list.
     */
    private ArrayList<String> monthList;
    private ArrayList<String> quarterList;
    private ArrayList<String> yearList;

    // 保存数据
    private String strYear, strQuarter, strMonth;

    // 按钮点击回调
    private OnItemClickListener mListener;



    /**
     * initViews must run before bindListener, because the listeners are attached to the views and
     * adapter created there.
     */
    public StatisticsYQMView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
        bindListener();
    }


    private void initViews() {
        inflate(mContext, R.layout.define_statisticsyqm_layout, this);

        mRecyclerView = findViewById(R.id.recyclerView);

        mYearPicker = findViewById(R.id.yearPicker);
        mQuarterPicker = findViewById(R.id.quarterPicker);
        mMonthPicker = findViewById(R.id.monthPicker);

        btnOK = findViewById(R.id.btnOk);


        adapter = new DropDownAdapter(mContext);
        // The order of this array has to match the row checks in the click handlers and
        // initVisiable, where row 0 is year, 1 is quarter and 2 is month.
        adapter.setList(Arrays.asList(mContext.getResources().getStringArray(R.array.feast_statistics_type)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);


        yearList = getYears();
        quarterList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.feast_statistics_quarter)));
        monthList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.feast_statistics_month)));

        mYearPicker.setDataList(yearList);
        // Each preset label must be spelled exactly like an entry in its list, because indexOf
        // matches whole strings to find the starting index.
        strYear = TimeUtils.getYear(System.currentTimeMillis()) + "年";
        mYearPicker.setCurIndex(yearList.indexOf(strYear));

        mQuarterPicker.setDataList(quarterList);
        strQuarter = getQuarterString(TimeUtils.getMonth(System.currentTimeMillis()) + 1) + "季度";
        mQuarterPicker.setCurIndex(quarterList.indexOf(strQuarter));

        mMonthPicker.setDataList(monthList);
        strMonth = (TimeUtils.getMonth(System.currentTimeMillis()) + 1) + "月";
        mMonthPicker.setCurIndex(monthList.indexOf(strMonth));
        // Padding happens after the indexOf lookup, so the picker is matched with the unpadded
        // label such as "3月" while strMonth keeps "03月" for the callback. A two-digit label like
        // "12月" already has three characters and is left as is.
        if (strMonth.length() < 3) strMonth = "0" + strMonth;

        // Applies the visibility for whatever row the adapter reports as selected at startup,
        // before any click.
        initVisiable(adapter.getSelectItem());
    }


    private void bindListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... objects) {
                // The clicked row index arrives as the first extra argument and drives the same
                // visibility switch used at startup.
                int position = (Integer) objects[0];

                initVisiable(position);
            }
        });


        mYearPicker.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {

            }

            @Override
            public void onScrollFinished(int curIndex) {
                // Labels change only when scrolling finishes, since onScrollChanged does nothing.
                // A press on OK during a scroll sends the label the picker last settled on.
                strYear = yearList.get(curIndex);
            }
        });

        mQuarterPicker.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {

            }

            @Override
            public void onScrollFinished(int curIndex) {
                strQuarter = quarterList.get(curIndex);
            }
        });

        mMonthPicker.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {

            }

            @Override
            public void onScrollFinished(int curIndex) {
                strMonth = monthList.get(curIndex);
                // This is the same padding rule used at startup, so the month part of the start
                // string always has two digits. For example, "7月" becomes "07月", which gives
                // "-07".
                if (strMonth.length() < 3) strMonth = "0" + strMonth;
            }
        });

        btnOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is called without a null check, so setOnClickListener must run first.
                // Row 0 sends Year, row 1 sends Quarter plus the quarter label, and row 2 sends
                // Month. For example, a year label "Y年" gives the start string "Y-01".
                if (adapter.getSelectItem() == 0) {
                    mListener.onItemClick(strYear , FeastConstant.StatisticsType.Year, strYear.replace("年", "") + "-01");
                }else if (adapter.getSelectItem() == 1) {
                    mListener.onItemClick(strYear + strQuarter, FeastConstant.StatisticsType.Quarter, strYear.replace("年", "") + "-01" , strQuarter);
                }else if (adapter.getSelectItem() == 2) {
                    mListener.onItemClick(strYear + strMonth, FeastConstant.StatisticsType.Month, strYear.replace("年", "") + "-" + strMonth.replace("月", ""));
                }
            }
        });
    }


    // 设置按钮点击回调
    public void setOnClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }


    // 获取年集合
    private ArrayList<String> getYears() {
        ArrayList<String> list = new ArrayList<>();
        // With the current year N, i runs from 0 to 19 and adds the labels N-19 up to N. The list
        // therefore ends at the current year and holds exactly 20 labels.
        int t = TimeUtils.getYear(System.currentTimeMillis());
        for (int i = 0; i < 20; i ++) {
            list.add((t - 20 + i + 1) + "年");
        }
        return list;
    }


    // 根据条件调整布局的展示
    private void initVisiable(int position) {
        // Only the quarter and month pickers are toggled; the year picker stays visible for every
        // row. A position outside 0–2 leaves the visibility unchanged.
        if (position == 0) {
            // 年
            mQuarterPicker.setVisibility(GONE);
            mMonthPicker.setVisibility(GONE);
        }else if (position == 1) {
            // 季度
            mQuarterPicker.setVisibility(VISIBLE);
            mMonthPicker.setVisibility(GONE);
        }else if (position == 2) {
            // 月
            mQuarterPicker.setVisibility(GONE);
            mMonthPicker.setVisibility(VISIBLE);
        }
    }


    /**
     * Maps a 1-based month to a quarter numeral in three-month steps. For example, 5 fails the
     * first test, passes the second and yields "二", and anything above 9 falls through to "四". The
     * non-short-circuit & gives the same result as && here.
     */
    private String getQuarterString(int month) {
        if (month <= 3) return "一";
        else if (month > 3 & month <= 6) return "二";
        else if (month > 6 & month <= 9) return "三";
        else return "四";
    }
}
