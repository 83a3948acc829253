/*
 * Binds the top item of the home list. Each bind reads the user and the presenter from the
 * HomeHeaderBean, fills the avatar, nickname and three money figures, and shows the inviter-code
 * row only while father_userid is 0. The bind button and the share entry call back into that
 * presenter, while three other entries just launch their screens. Share builds a web link from
 * UserConfigManager's app URL and reports the share task to the presenter once the share library
 * returns a result.
 */
package com.renveza.zhuan.binder.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.bean.home.HomeHeaderBean;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.module.app_sign.AppSignActivity;
import com.renveza.zhuan.module.home.HomeAppActivity;
import com.renveza.zhuan.module.home.IHome;
import com.renveza.zhuan.module.new_weal.NewWealActivity;
import com.renveza.zhuan.utils.MathUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The home header: the user's figures, binding an inviter code, the daily share task and the
 * entries to the new-user welfare, the app page and the app sign-in.
 */
public class HomeHeaderViewBinder extends ItemViewBinder<HomeHeaderBean, HomeHeaderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull HomeHeaderBean item) {
        // Final so the bind and share listeners can reach it when they fire, after this bind has
        // returned.
        final IHome.Presenter presenter = item.getPresenter();
        UserBean user = item.getUserBean();
        // Without a user, the avatar and figures keep what the view already showed, but the
        // buttons below are still wired.
        if (user != null) {
            // The launcher icon shows while the head image loads.
            Glide.with(holder.itemView.getContext()).load(user.getHeadimgurl()).placeholder(R.mipmap.ic_launcher).into(holder.mHeadIv);
            holder.mNicknameTv.setText(user.getNickname());
            holder.mCurAmountTv.setText("余额 " + user.getCur_amount() + "金币");
            holder.mTodayTv.setText("今日收入 " + user.getToday_amount());
            // The total combines the current balance with the amount already withdrawn, through
            // MathUtils.floatAdd.
            holder.mTotalTv.setText("累计收入 " + MathUtils.floatAdd(user.getCur_amount(), user.getWithdraw()));
            // The code row shows only for a father_userid of 0; any other id hides it.
            holder.mBindLayout.setVisibility(user.getFather_userid() == 0 ? View.VISIBLE : View.GONE);
        }
        holder.mBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and sends nothing to the
                // presenter.
                String code = holder.mBindEt.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    presenter.bindSpreadCode(code);
                }
            }
        });
        // These entries are looked up on every bind instead of being cached in the ViewHolder.
        holder.itemView.findViewById(R.id.new_weal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewWealActivity.launch(v.getContext());
            }
        });
        holder.itemView.findViewById(R.id.home_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAppActivity.launch(v.getContext());
            }
        });
        holder.itemView.findViewById(R.id.app_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSignActivity.launch(v.getContext());
            }
        });
        holder.itemView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the user config is loaded there is no app URL to share, so the tap does
                // nothing.
                UserConfigBean configBean = UserConfigManager.getInstance().getUserConfigBean();
                if (configBean == null) {
                    return;
                }
                UMWeb web = new UMWeb(configBean.getApp_url());
                web.setTitle(v.getResources().getString(R.string.app_name));
                web.setThumb(new UMImage(v.getContext(), R.mipmap.ic_launcher));
                // ShareAction takes an Activity, so the row must be inflated with an Activity
                // context; any other context throws ClassCastException here.
                new ShareAction((Activity) v.getContext())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Only a finished share reports the task; start, error and cancel
                                // are ignored.
                                presenter.doUserTaskCallback();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        })
                        .share();
            }
        });
    }

    /**
     * Finds each view once when the row is inflated, so binds only set text, images and
     * visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeadIv;
        TextView mNicknameTv;
        TextView mCurAmountTv;
        TextView mTodayTv;
        TextView mTotalTv;
        View mBindLayout;
        EditText mBindEt;
        View mBindBtn;

        ViewHolder(View itemView) {
            super(itemView);
            mHeadIv = itemView.findViewById(R.id.head_img);
            mNicknameTv = itemView.findViewById(R.id.nickname);
            mCurAmountTv = itemView.findViewById(R.id.cur_amount);
            mTodayTv = itemView.findViewById(R.id.today_amount);
            mTotalTv = itemView.findViewById(R.id.total);
            mBindLayout = itemView.findViewById(R.id.bind_layout);
            mBindEt = itemView.findViewById(R.id.bind_et);
            mBindBtn = itemView.findViewById(R.id.bind_btn);
        }
    }
}
