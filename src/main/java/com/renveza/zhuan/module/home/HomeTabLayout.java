/*
 * Runs the home tab: a swipe-to-refresh list whose first row is a header holding the presenter,
 * plus the dialogs and offer-wall SDK setup tied to the logged-in user. The presenter drives it
 * through the IHome.View callbacks. onSetAdapter swaps in new rows by diffing against mOldItems.
 * onUpdateByUserConfig starts a data load and decides which popups to show. The spread-code
 * callbacks report progress to the HomeHongView dialog while it is open. Config reloads come from
 * the initial initData call and from RxBus "refresh" and "point" events; swipes and reload() call
 * doRefresh instead.
 */
package com.renveza.zhuan.module.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mdad.sdk.mduisdk.AdManager;
import com.renveza.zhuan.AppConnect;
import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.SwipeRefreshHelper;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.home.HomeHeaderBean;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.utils.PreferenceUtils;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.CustomerDialog2;
import com.zy.phone.SDKInit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mituo.plat.MituoConnect;
import mituo.plat.util.MituoUtil;

import ml.sd.ugt.os.OffersManager;
import ml.sd.ugt.os.df.DiyOfferWallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：首页
 */
public class HomeTabLayout extends BaseFragment<IHome.Presenter> implements IHome.View, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "HomeTabLayout";
    private MultiTypeAdapter mAdapter;

    /**
     * The same Items instance the adapter was built on; it is rewritten in place after each diff,
     * so the adapter's list and the last diffed state stay identical.
     */
    private Items mOldItems;

    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Created here rather than in initView so the list exists before the header row is added and
     * the adapter wraps it.
     */
    public HomeTabLayout() {
        mOldItems = new Items();
    }

    /**
     * RxBus subscriptions, each registered in onCreate only while its field is null, so a second
     * onCreate on the same instance does not subscribe twice; onDestroy unregisters them under the
     * same keys.
     */
    private Observable<Boolean> mObservable;
    private Observable<Boolean> mAppConnectObservable;
    private Observable<Boolean> mPointObservable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mObservable == null) {
            mObservable = RxBus.getInstance().register("refresh");
            mObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Only a true event reloads the config; false is ignored.
                            if (aBoolean) {
                                mPresenter.doGetConfig();
                            }
                        }
                    }, new ErrorConsumer(this));
        }

        // Every offer-wall SDK is set up on each creation and receives the user id from
        // LoginManager as it stands at this moment.
        initYm();
        initWp();
        initZy();
        AdManager.getInstance(InitApp.sContext).init(getActivity(), "YOUR_MDAD_APP_ID", LoginManager.getInstance().getUserid(), "YOUR_MDAD_APP_SECRET");
        initMjf();

        if (mAppConnectObservable == null) {
            // The Waps list posts here when it has no offers of its own: the SDK's wall opens.
            mAppConnectObservable = RxBus.getInstance().register(TAG);
            mAppConnectObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            AppConnect.getInstance(getActivity()).showOffers(getActivity(), LoginManager.getInstance().getUserid());
                        }
                    }, new ErrorConsumer(this));
        }

        // onShareSuccess in this class posts true on "point", so a successful share ends up
        // reloading the config through this subscription.
        if (mPointObservable == null) {
            mPointObservable = RxBus.getInstance().register("point");
            mPointObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                mPresenter.doGetConfig();
                            }
                        }
                    }, new ErrorConsumer(this));
        }
    }

    /**
     * Passes the user id as the JSON object {"uidd": id} to MituoConnect; a JSONException is only
     * printed, and the SDK then gets no user data.
     */
    private void initMjf() {
        try {
            MituoUtil.getMituoConnect(getActivity());
            JSONObject obj = new JSONObject();
            obj.put("uidd", LoginManager.getInstance().getUserid());
            MituoConnect.setUdata(getActivity(), obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initZy() {
        SDKInit.initAd(getContext(), "YOUR_ZY_APP_ID", LoginManager.getInstance().getUserid());
    }

    private void initWp() {
        AppConnect.getInstance("YOUR_WAPS_APP_ID", "waps", getActivity());
        AppConnect.getInstance(getActivity()).initAdInfo(LoginManager.getInstance().getUserid());

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setPresenter(IHome.Presenter presenter) {
        // A null presenter is replaced by a new HomePresenter bound to this view, so mPresenter is
        // never left null by this call.
        mPresenter = presenter == null ? new HomePresenter(this) : presenter;
    }

    @Override
    public void onSetAdapter(final List<?> list) {
        // Posted to the UI thread so callers on any thread are handled; the adapter and the
        // refresh indicator are changed only there. A list that arrives after the fragment has
        // left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any list arriving here ends a pull-to-refresh, even one started by
                // onShowLoading.
                mSwipeRefreshLayout.setRefreshing(false);
                // Copies the incoming list so later changes by the caller cannot alter what the
                // diff compares or what mOldItems keeps.
                Items newItems = new Items();
                newItems.addAll(list);
                // Compares the rows currently shown with the new ones and notifies mAdapter of the
                // differences; mOldItems is then overwritten with the new rows so the next diff
                // starts from what is displayed.
                DiffCallback.notifyDataSetChanged(mOldItems, newItems, 1, mAdapter);
                mOldItems.clear();
                mOldItems.addAll(newItems);
            }
        });
    }

    /**
     * Static, so it is shared by every instance: the HomeChouView dialog shows on the first config
     * update in the process and not again while the process lives.
     */
    public static boolean mChouShow = false;
    private boolean mHasShow;

    @Override
    public void onUpdateByUserConfig(final UserConfigBean userConfigBean) {
        // The list load starts before any dialog is shown, so rows fill in behind the popups.
        mPresenter.onLoadData();

        // Shown only while the login bean's day_first is above zero; resetting it to 0 afterwards
        // keeps later config updates in this session from showing it again.
        if (LoginManager.getInstance().getmLoginBean() != null && LoginManager.getInstance().getmLoginBean().getDay_first() > 0) {
            final CustomerDialog2.Builder builder = new CustomerDialog2.Builder(getContext());
            mHomeDialogView = new HomeDialogView(getContext());
            mHomeDialogView.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            // The dialog takes four fifths of the screen width, e.g. 1080 px gives 864 px; heights
            // are fixed in dp.
            int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
            CustomerDialog2 dialog = builder.setCenterView(mHomeDialogView)
                    .setWidth(width)
                    .setHeight(dp2px(475))
                    .setCancelable(true)
                    .build();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cleared on dismiss so the field is non-null only while its dialog is on
                    // screen.
                    mHomeDialogView = null;
                }
            });
            dialog.show();
            LoginManager.getInstance().getmLoginBean().setDay_first(0);
        }
        // Same one-shot pattern keyed on login_first. Tapping the HomeHongView calls rebate, and
        // the outcome comes back through the onBindSpreadCode callbacks, which reach this view
        // through mHomeHongView.
        if (LoginManager.getInstance().getmLoginBean() != null && LoginManager.getInstance().getmLoginBean().getLogin_first() > 0) {
            final CustomerDialog2.Builder builder = new CustomerDialog2.Builder(getContext());
            mHomeHongView = new HomeHongView(getContext());
            mHomeHongView.setOnChaiListener(new HomeHongView.OnChaiListener() {
                @Override
                public void onChai(String code) {
                    mPresenter.rebate();
                }
            });
            mHomeHongView.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
            CustomerDialog2 dialog = builder.setCenterView(mHomeHongView)
                    .setWidth(width)
                    .setHeight(dp2px(375))
                    .setCancelable(true)
                    .build();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mHomeHongView = null;
                }
            });
            dialog.show();
            LoginManager.getInstance().getmLoginBean().setLogin_first(0);
        }
        if (!mChouShow) {
            mChouShow = true;
            final CustomerDialog2.Builder builder = new CustomerDialog2.Builder(getContext());
            mHomeChouView = new HomeChouView(getContext());
            mHomeChouView.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
            CustomerDialog2 dialog = builder.setCenterView(mHomeChouView)
                    .setWidth(width)
                    .setHeight(dp2px(475))
                    .setCancelable(true)
                    .build();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mHomeChouView = null;
                }
            });
            dialog.show();
        }
        // A forced version shows a non-cancelable prompt; mIsShow blocks a second prompt while one
        // is open. Any button or a cancel clears it, so a later config update can ask again.
        if (userConfigBean.getVersion() != null && userConfigBean.getVersion().getForce() == 1 && !mIsShow) {
            new MaterialDialog.Builder(getContext()).title("更新升级").positiveText("更新").negativeText("取消")
                    .cancelable(false)
                    .content("有新的版本，是否更新新版本？")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.POSITIVE) {

                                // The positive button opens the version URL with ACTION_VIEW in a
                                // browsable app.
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(userConfigBean.getVersion().getUrl()));
                                startActivity(intent);
                                mIsShow = false;
                            } else if (which == DialogAction.NEGATIVE) {
                                mIsShow = false;
                            }

                        }
                    })
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            mIsShow=false;
                        }
                    })
                    .show();
           mIsShow=true;

        }
        if (userConfigBean != null && userConfigBean.getFather_userid() == 0) {
            if (!PreferenceUtils.getBoolean("first_show", true)) {
                return;
            }
            if (mHasShow) {
                return;
            }
        }

    }

    /**
     * True only while the update prompt is open.
     */
    boolean mIsShow = false;
    /**
     * Each of these three holds its dialog's view only while that dialog is showing; the dismiss
     * listeners reset them to null.
     */
    HomeChouView mHomeChouView;
    HomeHongView mHomeHongView;
    HomeDialogView mHomeDialogView;


    @Override
    public void onBindSpreadCodeSuccess(int res_ward) {
        // Null when the dialog was never shown or has been dismissed (a bind from the header); the
        // reload below shows the result in the header either way.
        if (mHomeHongView != null) {
            mHomeHongView.onChaiSuccess(res_ward);
        }
        mPresenter.doRefresh();

    }

    @Override
    public void onBindSpreadCodeError(String msg) {
        ToastUtils.makeText(msg, true);
        if (mHomeHongView != null) {
            mHomeHongView.onChaiError();
        }
    }

    @Override
    public void onBindSpreadCodeStart() {
        if (mHomeHongView != null) {
            mHomeHongView.onBindStart();
        }
    }

    @Override
    public void onShareError(String msg) {
        ToastUtils.makeText(msg, true);
    }

    @Override
    public void onShareSuccess(int add_amount) {
        RxBus.getInstance().post("point", true);
        ToastUtils.makeText("分享成功，奖励+" + add_amount + "金币", true);
    }

    @Override
    public void onShowLoading() {
        // Posted to the UI thread like onSetAdapter; the spinner stays on until the next
        // onSetAdapter turns it off.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // onRefresh (a swipe) calls doRefresh, not doGetConfig.
        mSwipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        SwipeRefreshHelper.config(mSwipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        // The header row is built with null data and the presenter, and it always sits at position
        // 0 of mOldItems.
        HomeHeaderBean user = new HomeHeaderBean(null, mPresenter);
        mOldItems.add(user);

        // The adapter wraps mOldItems directly, so changing that list in onSetAdapter changes the
        // adapter's data.
        mAdapter = new MultiTypeAdapter(mOldItems);

        // Row types are registered on mAdapter before it is attached to the RecyclerView.
        Register.registerHomeItem(mAdapter);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() throws NullPointerException {
        // init data
        mPresenter.doGetConfig();
    }

    /**
     * Public entry for the same reload a swipe triggers.
     */
    public void reload() {
        mPresenter.doRefresh();
    }

    /**
     * Returns a new fragment on every call; no instance is cached.
     */
    public static HomeTabLayout getInstance() {
        return new HomeTabLayout();
    }


    private void initYm() {

        // The init call is made before any offer or custom-user-id settings.
        ml.sd.ugt.AdManager.getInstance(getContext()).init("YOUR_YM_APP_ID", "YOUR_YM_APP_SECRET", true);
        DiyOfferWallManager.getInstance(getContext()).checkDiyOffersAdConfig();
        OffersManager.getInstance(getContext()).setCustomUserId(LoginManager.getInstance().getUserid());
        OffersManager.getInstance(getContext()).setUsingServerCallBack(true);
        DiyOfferWallManager.getInstance(getContext()).onAppLaunch();
        ml.sd.ugt.AdManager.getInstance(getContext()).setIsDownloadTipsDisplayOnNotification(true);
        ml.sd.ugt.AdManager.getInstance(getContext()).setIsInstallationSuccessTipsDisplayOnNotification(true);

    }

    @Override
    public void onRefresh() {
        mPresenter.doRefresh();
    }

    @Override
    public void onDestroy() {
        if (mObservable != null) {
            RxBus.getInstance().unregister("refresh", mObservable);
            mObservable = null;
        }
        if (mAppConnectObservable != null) {
            // The literal equals TAG, the key the subscription was registered under in onCreate.
            RxBus.getInstance().unregister("HomeTabLayout", mAppConnectObservable);
        }
        if (mPointObservable != null) {
            RxBus.getInstance().unregister("point", mPointObservable);
        }
        super.onDestroy();
    }
}
