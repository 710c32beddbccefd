/*
 * Shows a list of employees, one row per employee, with name, gender, health certificate and its
 * end time. onCreateViewHolder inflates item_shopemployee_list for every row. onBindViewHolder
 * fills that row from the EmployeeInfo at the same position in the inherited mList. No click
 * listener is attached.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.EmployeeInfo;

public class ShopEmployeeAdapter extends BaseRecyclerViewAdapter {

    public ShopEmployeeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopemployee_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof EmployeeHolder) {
            EmployeeHolder employeeHolder = (EmployeeHolder) holder;
            // The cast requires every entry in mList to be an EmployeeInfo; any other type at this
            // position throws ClassCastException.
            final EmployeeInfo info = (EmployeeInfo) mList.get(position);

            // The four setText calls run on every bind, so a recycled row never shows the previous
            // employee's values.
            employeeHolder.itemName.setText(info.getName());
            employeeHolder.itemSex.setText(info.getGender());
            employeeHolder.itemHealthNO.setText(info.getHealth_certificate());
            employeeHolder.itemDateofPE.setText(info.getHealth_certificate_endtime());
        }
    }

    /**
     * Its four fields are assigned by ShopEmployeeAdapter$EmployeeHolder_ViewBinding; this
     * constructor only passes the row view to BaseRecyclerViewHolder.
     */
    class EmployeeHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_sex)
        TextView itemSex;
        @BindView(R.id.item_healthNO)
        TextView itemHealthNO;
        @BindView(R.id.item_dateofPE)
        TextView itemDateofPE;

        public EmployeeHolder(View itemView) {
            super(itemView);
        }
    }
}
