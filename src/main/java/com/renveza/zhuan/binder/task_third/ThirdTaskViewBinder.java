/*
 * Shows one submitted third-party task record: icon, description, time, coin reward and a status
 * label derived from the numeric task_status. A tap on the row is throttled to one per two
 * seconds. It opens TaskThirdDetailActivity for the bound record only while the status is 0 or 1,
 * and rows in any other state ignore taps.
 */
package com.renveza.zhuan.binder.task_third;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.extension.task_third.TaskThirdDetailActivity;
import com.renveza.zhuan.utils.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class ThirdTaskViewBinder extends ItemViewBinder<TaskThirdBean.ListBean, ThirdTaskViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_third, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TaskThirdBean.ListBean item) {

        ImageLoader.loadCenterCrop(holder.mIconIv.getContext(), item.getIcon_img(), holder.mIconIv);
        holder.mNameTv.setText(item.getDesc());
        holder.mDesTv.setText(item.getTime());
        // The amount is joined to the coin suffix, so an amount of 50 shows as 50金币.
        holder.mPriceTv.setText(item.getAmount() + "金币");
        // Codes 1, 2 and 3 each get their own label, and every other value, 0 or an unknown code
        // alike, falls through to the final branch.
        int status = item.getTask_status();
        if (status == 1) { //1, 待审核
            holder.mStatusTv.setText("待审核");
        } else if (status == 2) { //  2，处理成功
            holder.mStatusTv.setText("处理成功");
        } else if (status == 3) {  // 3,处理失败
            // For a failed task, the server-supplied audit reason replaces the generic failure
            // label whenever it is non-empty; TextUtils.isEmpty treats null the same as an empty
            // string.
            holder.mStatusTv.setText(TextUtils.isEmpty(item.getAudit_reason()) ? "处理失败" : item.getAudit_reason());
        } else { // 0:已申请
            holder.mStatusTv.setText("申请成功");
        }
        // 2秒内只能点击一次
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Status is rechecked on each tap against the final item captured at bind
                        // time, which is the record this subscription was created for.
                        if (item.getTask_status() == 1 || item.getTask_status() == 0)
                            TaskThirdDetailActivity.launch(holder.itemView.getContext(), item);
                    }
                });
    }

    /**
     * Caches the icon and the four text views for one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIv;
        private TextView mNameTv, mDesTv, mPriceTv, mStatusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.image);
            mNameTv = itemView.findViewById(R.id.app_name);
            mDesTv = itemView.findViewById(R.id.app_des);
            mPriceTv = itemView.findViewById(R.id.app_price);
            mStatusTv = itemView.findViewById(R.id.status);
        }
    }
}
