/*
 * Binds a fixed home-list entry: the launcher icon, a string-resource name, an emptied price field
 * and a click that opens the offer wall screen. The holder and layout come from
 * BaseItemViewBinder.
 */
package com.renveza.zhuan.binder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.home.HomeMjfBean;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.module.extension.mjf.info.ExtensionMjfActivity;

/**
 * Fixed entry of the Mituo offer wall that ignores its bound item.
 */
public class HomeMjfViewBinder extends BaseItemViewBinder<HomeMjfBean> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeMjfBean item) {
        // The context the row view was inflated with, captured by the listener for the launch.
        final Context context = holder.itemView.getContext();
        holder.mImageView.setImageResource(R.mipmap.ic_launcher);
        holder.mAppNameTv.setText(R.string.admjf);
        // This entry has no price, but the shared ViewHolder layout still holds the field, so it
        // is emptied.
        holder.mPriceTv.setText("");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionMjfActivity.launch(context);
            }
        });
    }
}
