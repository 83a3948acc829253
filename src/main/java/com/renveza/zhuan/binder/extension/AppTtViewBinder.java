/*
 * Binds survey task items from TcTaskBean into RecyclerView rows inflated from item_tt, showing
 * the start date, duration, name and a coin reward. The reward comes from getMoney, which scales
 * the item's decimal money string by 500. Tapping a row opens NativeWebActivity on the item's live
 * link after the logged-in user id is put in place of the [userid] placeholder.
 */
package com.renveza.zhuan.binder.extension;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.extension.TcTaskBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.module.web.NativeWebActivity;
import com.renveza.zhuan.utils.ImageLoader;

import java.math.BigDecimal;

import me.drakeet.multitype.ItemViewBinder;

public class AppTtViewBinder extends ItemViewBinder<TcTaskBean.SurveysBean, AppTtViewBinder.ViewHolder>{

  /**
   * Multiplies exactly with BigDecimal, then drops any fraction: "0.35" gives 175 and "0.001"
   * gives 0, since 0.5 is cut to 0. A null string throws NullPointerException and a non-numeric
   * one throws NumberFormatException. Products beyond the int range keep only the low 32 bits.
   */
  public int getMoney(String doubleVal){
    java.math.BigDecimal bd = new java.math.BigDecimal(doubleVal);
    java.math.BigDecimal money= bd.multiply(new BigDecimal("500"));
    return money.intValue();
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent) {
    View v = inflater.inflate(R.layout.item_tt, parent, false);
    return new ViewHolder(v);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TcTaskBean.SurveysBean item) {
    ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getImg(), holder.mImageView, R.mipmap.ic_launcher);
    String des = item.getDescribe();
    // Only non-empty descriptions have "&amp;" turned back into "&" and are parsed; null or empty
    // pass through unchanged.
    if (!TextUtils.isEmpty(des)) {
      des = des.replace("&amp;", "&");
      String.valueOf(Html.fromHtml(des));
    }
    holder.mAppNameTv.setText("开始日期:"+item.getLiveDate());
    holder.mAppCenterTv.setText("时长:"+item.getTimeLong()+"分钟");
    holder.mAppDesTv.setText("名称:"+item.getName());
    // With a money value of "0.35" this shows "+175金币".
    holder.mPriceTv.setText("+"+getMoney( item.getMoney())+"金币");
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url = item.getLiveLink();
        // The placeholder is only replaced when the link is non-empty; a null or empty link is
        // still passed to launch unchanged.
        if (!TextUtils.isEmpty(url)) {
          url = url.replace("[userid]", LoginManager.getInstance().getUserid());
        }
        NativeWebActivity.launch(v.getContext(), "任务详情", url);

      }
    });

  }

  /**
   * Holds the five row views, looked up once when the row is inflated so each bind skips
   * findViewById. The field names do not match what is shown: mAppNameTv gets the start date,
   * mAppDesTv the name and mAppCenterTv the duration.
   */
  class ViewHolder extends RecyclerView.ViewHolder{
    public ImageView mImageView;   //图片
    public TextView mAppNameTv;   //应用名称
    public TextView mAppDesTv;   //应用描述
    public TextView mPriceTv;   //应用价格
    public TextView mAppCenterTv;    // 中间显示的内容

    public ViewHolder(View itemView) {
      super(itemView);
      mImageView = (ImageView) itemView.findViewById(R.id.image);
      mAppNameTv = (TextView) itemView.findViewById(R.id.app_name);
      mAppDesTv = (TextView) itemView.findViewById(R.id.app_des);
      mPriceTv = (TextView) itemView.findViewById(R.id.app_price);
      mAppCenterTv = (TextView) itemView.findViewById(R.id.app_center);
    }
  }
}
