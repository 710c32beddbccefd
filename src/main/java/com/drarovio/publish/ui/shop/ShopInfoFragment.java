/*
 * Shows a shop's info tab: address, phone and bureau name as text, plus a purchase list and an
 * employee list taken from the shop record. The record arrives as a JSON string in the "Json"
 * argument set by newInstance. initData parses it, sets up both lists and marks the fragment
 * prepared. lazyLoad fills the views once, and only when the fragment is also visible.
 */
package com.drarovio.publish.ui.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.ShopEmployeeAdapter;
import com.drarovio.publish.adapter.ShopPurchaseAdapter;
import com.drarovio.publish.common.base.BaseLazyFragment;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.struct.EmployeeInfo;
import com.drarovio.publish.struct.EnterpriseListInfo;
import com.drarovio.publish.struct.PurchaseInfo;

import java.util.List;

public class ShopInfoFragment extends BaseLazyFragment {
    @BindView(R.id.shopdetail_address)
    TextView mAddress;
    @BindView(R.id.shopdetail_phone)
    TextView mPhone;
    @BindView(R.id.shopdetail_bureau)
    TextView mBureau;
    @BindView(R.id.shopdetail_purchase_recyclerview)
    RecyclerView mPurchaseRecyclerview;
    @BindView(R.id.shopdetail_health_recyclerview)
    RecyclerView mEmployeeRecyclerview;

    private List<PurchaseInfo> purchaseList;
    private List<EmployeeInfo> employeeList;
    private ShopPurchaseAdapter purchaseAdapter;
    private ShopEmployeeAdapter employeeAdapter;
    /**
     * Parsed shop record; initData sets it and lazyLoad reads the text fields from it.
     */
    private EnterpriseListInfo info;

    /**
     * The record travels as a string in the arguments, so it is parsed again wherever the fragment
     * is set up from them.
     */
    public static ShopInfoFragment newInstance(String json) {
        Bundle args = new Bundle();
        ShopInfoFragment fragment = new ShopInfoFragment();
        args.putString("Json", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopdetail_info;
    }

    @Override
    public void initData() {
        String json = getArguments().getString("Json");
        info = JsonUtils.parseObject(json, EnterpriseListInfo.class);
        purchaseList = info.getDisplay_record_beans();
        employeeList = info.getEmployee_beans();
        mPurchaseRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        purchaseAdapter = new ShopPurchaseAdapter(mContext);
        mPurchaseRecyclerview.setAdapter(purchaseAdapter);
        mEmployeeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        employeeAdapter = new ShopEmployeeAdapter(mContext);
        mEmployeeRecyclerview.setAdapter(employeeAdapter);
        // isPrepared is set only after both adapters exist, because lazyLoad uses them. Calling
        // lazyLoad here fills a fragment that is already visible when it is set up.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        // Address and phone both come from the nested business record; the bureau name comes from
        // the top-level record.
        mAddress.setText(info.getEnterprise_business_bean().getDisplay_address());
        mPhone.setText(info.getEnterprise_business_bean().getPhone());
        mBureau.setText(info.getSub_bureau_name());
        purchaseAdapter.setList(purchaseList);
        purchaseAdapter.notifyDataSetChanged();
        employeeAdapter.setList(employeeList);
        employeeAdapter.notifyDataSetChanged();
        // With isLoaded set, later calls stop at the guard above and the views are not filled
        // again.
        isLoaded = true;
    }
}
