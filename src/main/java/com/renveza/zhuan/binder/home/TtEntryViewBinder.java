/*
 * Binds a fixed survey entry in the home list with the launcher icon, a literal title and no
 * price. Tapping it opens the TT survey screen, and nothing in the bound bean is read.
 */
package com.renveza.zhuan.binder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.home.HomeTtBean;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.module.extension.tt.ExtensionTtActivity;

/**
 * Fixed entry of the TT surveys in the "开始赚钱" list that ignores its bound item.
 */
public class TtEntryViewBinder extends BaseItemViewBinder<HomeTtBean> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTtBean item) {
        final Context context = holder.itemView.getContext();
        holder.mImageView.setImageResource(R.mipmap.ic_launcher);
        holder.mAppNameTv.setText("问卷赚金币");
        // Emptied, not hidden, so the field still takes up its space in the shared layout.
        holder.mPriceTv.setText("");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionTtActivity.launch(context);
            }
        });
    }
}
