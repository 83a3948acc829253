/*
 * Binds AdInfo entries into the shared BaseItemViewBinder row, showing the icon bitmap, the ad
 * name with a bracketed prefix, the ad text and the points with a coin label, and clearing the
 * size text. Tapping a row wraps the item in a WpAdInfo and opens DetailActivity with it.
 */
package com.renveza.zhuan.binder.extension;

import android.support.annotation.NonNull;
import android.view.View;

import com.renveza.zhuan.AdInfo;
import com.renveza.zhuan.bean.extension.WpAdInfo;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.module.extension.wp.detail.DetailActivity;

public class AppWpViewBinder extends BaseItemViewBinder<AdInfo>{
  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final AdInfo item) {
    holder.mImageView.setImageBitmap(item.getAdIcon());
    holder.mAppNameTv.setText("[小万]" + item.getAdName());
    holder.mAppDesTv.setText(item.getAdText());
    holder.mAppSizeTv.setText("");
    holder.mPriceTv.setText(item.getAdPoints() + "金币");
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DetailActivity.launch(v.getContext(), new WpAdInfo(item));
      }
    });
  }
}
