/*
 * Shows the personal-centre tab: the user's avatar, name, coin totals and VIP label, the app
 * version, and entries to help, income, profile, messages, tutorial, app rating, about and update
 * check. initView wires the clicks and caches the distribution channel. initData asks the
 * presenter for the version and user info, which come back through the IAbout.View callbacks.
 * Event-bus subscriptions on "refresh" and "point" reload user info. They are registered once in
 * onActivityCreated and released in onDestroy.
 */
package com.renveza.zhuan.module.about;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.about.UpdateVersionBean;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.module.about.about_us.AboutUsActivity;
import com.renveza.zhuan.module.about.help.HelpActivity;
import com.renveza.zhuan.module.about.profile.ProfileActivity;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.income.IncomeActivity;
import com.renveza.zhuan.module.message.MessageActivity;
import com.renveza.zhuan.module.web.NativeWebActivity;
import com.renveza.zhuan.utils.ImageLoader;
import com.renveza.zhuan.utils.MathUtils;
import com.renveza.zhuan.utils.PreferenceUtils;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.Toolbar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 个人中心
 */

public class AboutmeTabLayout extends BaseFragment<IAbout.Presenter> implements IAbout.View {

    /**
     * These labels are filled later by onUpdateView and onGetVersion, so they are usable only
     * after initView has run.
     */
    private TextView mTotalTv;
    private TextView mExchangeTv;
    private TextView mTodayMoneyTv;
    private TextView mVersionTv;
    /**
     * Event-bus streams for the "refresh" and "point" keys; non-null means already registered,
     * which both onActivityCreated and onDestroy check.
     */
    private Observable<Boolean> mObservable;
    private Observable<Boolean> mPointObservable;
    private ImageView mHeadIv;
    private TextView mNameTv; //名字
    private TextView mVipTv;

    public AboutmeTabLayout() {

    }


    @Override
    public void setPresenter(IAbout.Presenter presenter) {
        // Falls back to a default AboutPresenter bound to this fragment, so mPresenter is non-null
        // for the click handlers and initData.
        this.mPresenter = presenter == null ? new AboutPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(View view) {
        // Arguments are title, left and right text; the left button opens help and the right opens
        // income records.
        initToolBar("个人中心", "帮助", "收入记录");
        mToolbar.setOnRightOnClickListener(new Toolbar.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeActivity.class));
            }
        });
        mToolbar.setOnLeftOnClickListener(new Toolbar.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.launch(getContext());
            }
        });

        mHeadIv = view.findViewById(R.id.head_img);
        mNameTv = view.findViewById(R.id.name);
        view.findViewById(R.id.head_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cached user, which is null if loadData has not yet succeeded.
                ProfileActivity.launch(getContext(), mPresenter.getUserBean());
            }
        });
        mTotalTv = view.findViewById(R.id.total);
        mExchangeTv = view.findViewById(R.id.exchange);
        mTodayMoneyTv = view.findViewById(R.id.today_money);
        mVersionTv = view.findViewById(R.id.version);
        view.findViewById(R.id.msg_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.launch(getContext());
            }
        });

        view.findViewById(R.id.jqgl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before the user config is loaded do nothing.
                UserConfigBean userConfigBean = UserConfigManager.getInstance().getUserConfigBean();
                if (userConfigBean == null) {
                    return;
                }
                String url = userConfigBean.getStrategy_url();
                NativeWebActivity.launch(getContext(), "新手教程", url);
            }
        });

        view.findViewById(R.id.update_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome returns through onUpdateSuccess or onUpdateError.
                mPresenter.updateVersion();
            }
        });

        // Channel is read from the manifest meta-data once and cached in preferences
        String savedChannel = PreferenceUtils.getString("umeng_channel", "");
        // The manifest is queried only when nothing is cached; a NameNotFoundException leaves
        // savedChannel unchanged.
        if (TextUtils.isEmpty(savedChannel)) {
            try {
                ApplicationInfo appInfo = getContext().getApplicationContext().getPackageManager()
                        .getApplicationInfo(getContext().getApplicationContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                PreferenceUtils.putString("umeng_channel", channel);
                savedChannel = channel;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Copied into a final local because the anonymous click listener below can capture only
        // final variables.
        final String finalSavedChannel = savedChannel;

        view.findViewById(R.id.comment_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    UserConfigBean userConfigBean = UserConfigManager.getInstance().getUserConfigBean();
                    if (userConfigBean == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The rating link is app_url with the channel appended as a "channel" query
                    // parameter.
                    Uri content_url = Uri.parse(userConfigBean.getApp_url() + "?channel=" + finalSavedChannel);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.makeText("您没有安装浏览器", true);
                }
            }
        });

        view.findViewById(R.id.about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.launch(getContext());
            }
        });

        mVipTv = view.findViewById(R.id.vip_txt);
    }

    @Override
    protected void initData() throws NullPointerException {
        // Version text comes synchronously from the cached config; user info follows
        // asynchronously through onUpdateView.
        mPresenter.doGetVersion();
        mPresenter.loadData();
    }

    /**
     * Each call returns a new fragment; no instance is shared.
     */
    public static AboutmeTabLayout getInstance() {
        return new AboutmeTabLayout();
    }


    @Override
    public void onGetVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            mVersionTv.setText(version);
        }
    }

    @Override
    public void onUpdateView(UserBean userBean) {
        // The avatar loads only when a URL is present, with headpic as both placeholder and error
        // image.
        String headUrl = userBean.getHeadimgurl();
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadCenterCrop(getContext(), headUrl, mHeadIv, R.mipmap.headpic, R.mipmap.headpic);
        }
        mNameTv.setText(userBean.getNickname());
        // Total is the current balance and the withdrawn amount combined by MathUtils.floatAdd.
        // Exchange shows the withdrawn amount alone and today shows today_amount, each suffixed
        // with 金币.
        mTotalTv.setText(MathUtils.floatAdd(userBean.getCur_amount(), userBean.getWithdraw()) + "金币");
        mTodayMoneyTv.setText(userBean.getToday_amount() + "金币");
        mExchangeTv.setText(userBean.getWithdraw() + "金币");

        UserConfigBean userConfigBean = UserConfigManager.getInstance().getUserConfigBean();
        if (userConfigBean != null && userConfigBean.getLevel_conf() != null) {
            HashMap<String, String> map = userConfigBean.getLevel_conf();
            // The VIP label is the level_conf entry for the user's level: level "2" shows
            // map.get("2"). An empty or unmapped level leaves the label unchanged.
            if (!TextUtils.isEmpty(userBean.getLevel()) && map.containsKey(userBean.getLevel())) {
                mVipTv.setText(map.get(userBean.getLevel()));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onUpdateSuccess(UpdateVersionBean.VersionBean versionBean) {
        if (versionBean == null) {
            return;
        }
        int force = versionBean.getForce();
        // A force value of 0 only reports success; any other value hands the returned url to
        // whatever app handles ACTION_VIEW.
        if (force == 0) {
            ToastUtils.makeText("检查更新成功", true);
        } else {
            String url = versionBean.getUrl();

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Override
    public void onUpdateError() {
        ToastUtils.makeText("检查更新失败", true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null checks keep each bus key registered and subscribed once per fragment instance.
        // Only a true event reloads user info; false is ignored.
        if (mObservable == null) {
            mObservable = RxBus.getInstance().register("refresh");
            mObservable.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        mPresenter.loadData();
                    }
                }
            }, new ErrorConsumer(this));
        }
        if (mPointObservable == null) {
            mPointObservable = RxBus.getInstance().register("point");
            mPointObservable.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        mPresenter.loadData();
                    }
                }
            }, new ErrorConsumer(this));
        }
    }

    @Override
    public void onDestroy() {
        // Both bus registrations are released before super.onDestroy, passing the same observable
        // that register returned for each key.
        if (mObservable != null) {
            RxBus.getInstance().unregister("refresh", mObservable);
        }
        if (mPointObservable != null) {
            RxBus.getInstance().unregister("point", mPointObservable);
        }
        super.onDestroy();
    }
}
