/*
 * Shows one award-income record as a text-only row: a bracketed task type before the app name, the
 * time beneath it, and the father_divide value as the coin amount.
 */
package com.renveza.zhuan.binder.income_record;

import android.support.annotation.NonNull;
import android.view.View;

import com.renveza.zhuan.bean.income.IncomeAwardBean;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;

public class IncomeAwardViewBinder extends BaseItemViewBinder<IncomeAwardBean.ListBean> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IncomeAwardBean.ListBean item) {
        // The icon and size views are set to GONE so they take no space, leaving the row as text
        // only.
        holder.mImageView.setVisibility(View.GONE);
        holder.mAppSizeTv.setVisibility(View.GONE);
        holder.mAppDesTv.setText(item.getTime());
        holder.mAppNameTv.setText("[" + item.getTask_type_name() + "] " + item.getApp_name());
        holder.mPriceTv.setText("+" + item.getFather_divide() + "金币");
    }
}
