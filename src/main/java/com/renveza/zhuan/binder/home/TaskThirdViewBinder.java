/*
 * Binds each TaskThirdBean.ListBean as a high-price task row. The title, the progress or
 * description line, the coin amount and the remote icon all come from the item. A tap passes the
 * same item to TaskThirdDetailActivity.
 */
package com.renveza.zhuan.binder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.module.extension.task_third.TaskThirdDetailActivity;
import com.renveza.zhuan.utils.ImageLoader;

public class TaskThirdViewBinder extends BaseItemViewBinder<TaskThirdBean.ListBean> {


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TaskThirdBean.ListBean item) {
        final Context context = holder.itemView.getContext();
        holder.mAppNameTv.setText("[高价]" + item.getDesc());
        // A positive task_max_num shows progress before the description: accept_num 2 and max 5
        // give "2/5", then two spaces, then describe. A zero or negative value shows only the
        // description.
        if (item.getTask_max_num() > 0) {
            holder.mAppDesTv.setText("已完成:" + item.getAccept_num() + "/" + item.getTask_max_num() + "  " + item.getDescribe());
        } else {
            holder.mAppDesTv.setText(item.getDescribe());
        }
        holder.mAppSizeTv.setText("");
        holder.mPriceTv.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.red_1,null));
        holder.mPriceTv.setText(item.getAmount() + "金币");
        // The icon is loaded center-cropped from the item's icon_img, with the launcher icon as
        // the placeholder.
        ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getIcon_img(), holder.mImageView, R.mipmap.ic_launcher);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is final so the listener opens the detail screen for the exact item
                // bound to this row.
                TaskThirdDetailActivity.launch(context, item);
            }
        });
    }
}
