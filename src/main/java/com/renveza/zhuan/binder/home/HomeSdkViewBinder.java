/*
 * Binds one home-list cell for each TaskThirdBean.ListBean, using its accept_num value to choose
 * one of four task entry points. Each branch sets the background icon, the title and a click
 * listener together. For 0, 1 and 2 the listener opens an offer list through MituoUtil, SDKInit or
 * AppConnect. For 3 it builds a signed query string, hashes it with MathUtils.md5String and opens
 * the resulting page in NativeWebActivity. The user id from LoginManager is read when the cell is
 * tapped, not when it is bound.
 */
package com.renveza.zhuan.binder.home;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.AppConnect;
import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.binder.SdkViewHolder;
import com.renveza.zhuan.module.web.NativeWebActivity;
import com.renveza.zhuan.utils.DeviceUtils;
import com.renveza.zhuan.utils.MathUtils;
import com.zy.phone.SDKInit;

import me.drakeet.multitype.ItemViewBinder;

import mituo.plat.util.MituoUtil;

public class HomeSdkViewBinder extends ItemViewBinder<TaskThirdBean.ListBean, SdkViewHolder> {

    @NonNull
    @Override
    protected SdkViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated without attaching it to the parent, because the RecyclerView
        // attaches the holder's view itself.
        View view = inflater.inflate(R.layout.item_home_sdk, parent, false);
        return new SdkViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final SdkViewHolder holder, @NonNull TaskThirdBean.ListBean item) {
        // Only the values 0 to 3 are handled; each value maps to a fixed icon, title and
        // destination.
        if (item.getAccept_num() == 0) {
            holder.mImageView.setBackgroundResource(R.mipmap.yykz);
            holder.mAppNameTv.setText("应用快赚");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context comes from holder.itemView at click time, so it is always that
                    // of the view currently holding this cell.
                    MituoUtil.getMituoConnect(holder.itemView.getContext()).showOffers();
                }
            });
        } else if (item.getAccept_num() == 1) {
            holder.mImageView.setBackgroundResource(R.mipmap.yyhz);
            holder.mAppNameTv.setText("应用狂赚");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SDKInit.initAdList(holder.itemView.getContext());
                }
            });
        } else if (item.getAccept_num() == 2) {
            holder.mImageView.setBackgroundResource(R.mipmap.yyfz);
            holder.mAppNameTv.setText("应用疯赚");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AppConnect receives the context twice, once to get its instance and once for
                    // showOffers, along with the logged-in user id.
                    AppConnect.getInstance(holder.itemView.getContext())
                            .showOffers(holder.itemView.getContext(), LoginManager.getInstance().getUserid());
                }
            });
        } else if (item.getAccept_num() == 3) {
            holder.mImageView.setBackgroundResource(R.mipmap.yxzq);
            holder.mAppNameTv.setText("游戏赚钱");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // KEY is appended after all parameters and used only inside the hash; it never
                    // appears in the URL built below.
                    String KEY = "YOUR_SECRET_KEY";
                    String cuid = LoginManager.getInstance().getUserid();
                    String deviceid = DeviceUtils.getIMEI();
                    // Seconds since the epoch: integer division truncates the milliseconds, so
                    // 12345 ms becomes "12".
                    String unixt = (int) (System.currentTimeMillis() / 1000) + "";
                    StringBuilder sb = new StringBuilder();
                    //加密参数顺序不可变
                    sb.append("t=2");//任务形式
                    sb.append("&cid=YOUR_APP_ID");//广告的csid也就是appid
                    sb.append("&cuid=" + cuid);//用户ID
                    sb.append("&deviceid=" + deviceid);//IMEI号
                    sb.append("&unixt=" + unixt);//时间戳
                    sb.append(KEY);
                    // keycode is the md5 of the joined parameter string with KEY at its end.
                    String keycode = MathUtils.md5String(sb.toString());
                    // The URL repeats the same t, cid, cuid, deviceid and unixt values that were
                    // hashed, so an edit to either string must be mirrored in the other.
                    String url = "http://ad.midongtech.com/cpl/?t=2&cid=YOUR_APP_ID&cuid=" + cuid + "&deviceid=" + deviceid + "&unixt=" + unixt + "&keycode=" + keycode;
                    NativeWebActivity.launch(holder.itemView.getContext(),"游戏赚钱",url);
                }
            });
        }
    }


}
