/*
 * Fills a shared item_home_content row for one extra task of an app. Icon and name come from the
 * item's AppSummaryObject; description and points come from the task at the item's extra index.
 * Tapping the row posts the item on RxBus under the AppSignFragment tag instead of handling it
 * here.
 */
package com.renveza.zhuan.binder.app_sign;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.bean.CustomerObject;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.utils.ImageLoader;

import ml.sd.ugt.os.df.AppExtraTaskObject;
import ml.sd.ugt.os.df.AppSummaryObject;

/**
 * 创建正常的布局
 */
public class AppSignContentViewBinder extends BaseItemViewBinder<CustomerObject> {


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CustomerObject item) {
        holder.mAppSizeTv.setVisibility(View.GONE);

        AppSummaryObject appSummaryObject = item.getAppSummaryObject();
        int extraIndex = item.getExtraIndex();
        final Context context = holder.itemView.getContext();
        ImageLoader.loadCenterCrop(context, item.getAppSummaryObject().getIconUrl(), holder.mImageView);

        holder.mAppNameTv.setText(appSummaryObject.getAppName());

        // The extra index must lie within the task list, otherwise get throws.
        AppExtraTaskObject appExtraTaskObject = appSummaryObject.getExtraTaskList().get(extraIndex);
        holder.mAppDesTv.setText(appExtraTaskObject.getAdText());
        // Status 1 colours the price green; every other status, including 0, uses the black footer
        // colour.
        if (appExtraTaskObject.getStatus() == 1) {
            //收取
            holder.mPriceTv.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.main_green,null));
        } else {
            //进行中
            holder.mPriceTv.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black_footer,null));
        }
        // For a task worth 30 points this shows +30金币.
        holder.mPriceTv.setText("+" + appExtraTaskObject.getPoints() + "金币");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post("AppSignFragment",item);
            }
        });
    }
}
