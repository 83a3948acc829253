/*
 * Shows one own-income record as a text-only row with a bracketed task type and app name, the
 * record time, and the item's amount as the coin gain.
 */
package com.renveza.zhuan.binder.income_record;

import android.support.annotation.NonNull;
import android.view.View;

import com.renveza.zhuan.bean.income.IncomeOwnBean;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;

public class IncomeOwnViewBinder extends BaseItemViewBinder<IncomeOwnBean.ListBean> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IncomeOwnBean.ListBean item) {
        // The icon and size views are set to GONE so they take no space; the row's other views
        // carry all of the record's content.
        holder.mImageView.setVisibility(View.GONE);
        holder.mAppSizeTv.setVisibility(View.GONE);
        holder.mAppNameTv.setText("[" + item.getTask_type_name() + "] " + item.getApp_name());
        holder.mAppDesTv.setText(item.getTime());
        holder.mPriceTv.setText("+" + item.getAmount() + "金币");
    }
}
