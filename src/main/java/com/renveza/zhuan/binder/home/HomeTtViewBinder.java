/*
 * Binds the HomeTtBean home cell with fixed content: the launcher icon, string resources for the
 * title and description, an empty size field and a fixed coin reward shown in red; the bean's data
 * is never read. Tapping the cell opens AdManager's common task list.
 */
package com.renveza.zhuan.binder.home;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.mdad.sdk.mduisdk.AdManager;
import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.home.HomeTtBean;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;

public class HomeTtViewBinder extends BaseItemViewBinder<HomeTtBean> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTtBean item) {

        final Context context = holder.itemView.getContext();
        holder.mImageView.setImageResource(R.mipmap.ic_launcher);
        holder.mAppNameTv.setText(R.string.adtt);
        // The size text is cleared on every bind so that a reused holder shows nothing there.
        holder.mAppSizeTv.setText("");
        holder.mAppDesTv.setText(R.string.addes);
        holder.mPriceTv.setText("+60000金币");
        holder.mPriceTv.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.material_red, null));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the item view's context to be an Activity; any other context
                // throws ClassCastException when the cell is tapped.
                AdManager.getInstance(context).openCommonTaskList((Activity) context);
            }
        });
    }


}
