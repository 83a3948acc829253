/*
 * Binds the HomeWpBean home cell with constant values: the launcher icon, the adwp title and
 * shared description resources, a blank size field and a fixed coin reward colored red. The item's
 * fields are not used. A tap starts ExtensionWpActivity with the cell's context.
 */
package com.renveza.zhuan.binder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.home.HomeWpBean;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.module.extension.wp.info.ExtensionWpActivity;

public class HomeWpViewBinder extends BaseItemViewBinder<HomeWpBean> {


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeWpBean item) {
        // The context is final so the anonymous click listener can capture it.
        final Context context = holder.itemView.getContext();
        holder.mImageView.setImageResource(R.mipmap.ic_launcher);
        holder.mAppNameTv.setText(R.string.adwp);
        holder.mAppSizeTv.setText("");
        holder.mAppDesTv.setText(R.string.addes);
        holder.mPriceTv.setText("+75000金币");
        // The null theme argument makes ResourcesCompat resolve material_red without theme
        // attributes.
        holder.mPriceTv.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.material_red,null));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionWpActivity.launch(context);
            }
        });
    }


}
