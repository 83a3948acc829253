/*
 * Binds ZyItem.AdsListBean ads into the shared row layout: the logo is loaded center-cropped, the
 * title gets a bracketed prefix, and the detail text and the price with a coin label are shown
 * while the size text is cleared. Tapping a row passes only the ad id, not the whole item, to
 * DetailActivity.
 */
package com.renveza.zhuan.binder.extension;

import android.support.annotation.NonNull;
import android.view.View;

import com.renveza.zhuan.bean.extension.ZyItem;
import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.module.extension.zy.detail.DetailActivity;
import com.renveza.zhuan.utils.ImageLoader;

public class AppZyViewBinder extends BaseItemViewBinder<ZyItem.AdsListBean>{
  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ZyItem.AdsListBean item) {
    ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getLogo(), holder.mImageView);
    holder.mAppNameTv.setText("[小亿]" + item.getTitle());
    holder.mAppDesTv.setText(item.getDetail());
    holder.mAppSizeTv.setText("");
    holder.mPriceTv.setText(item.getPrice() + "金币");
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DetailActivity.launch(v.getContext(), item.getAdsId());
      }
    });
  }
}
