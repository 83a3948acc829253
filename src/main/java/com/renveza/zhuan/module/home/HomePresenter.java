/*
 * Presenter for the home screen that gathers user config, user info and a third-party task list,
 * then turns them into the rows the view shows. doGetConfig requests all three in parallel, stores
 * them in fields and tells the view to update. onLoadData builds a fresh row list from whatever
 * those fields hold. Until a config with a non-empty channel property has arrived, only the header
 * and a default row appear; otherwise offer-wall ads are loaded and added after the fixed rows.
 * bindSpreadCode, rebate and doUserTaskCallback each send one request and report its award or
 * error message to the view.
 */
package com.renveza.zhuan.module.home;

import android.content.Context;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.api.SignHelper;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.home.HomeBindBean;
import com.renveza.zhuan.bean.home.HomeGaoBean;
import com.renveza.zhuan.bean.home.HomeHeaderBean;
import com.renveza.zhuan.bean.home.HomeTtBean;
import com.renveza.zhuan.bean.home.HomeTuiBean;
import com.renveza.zhuan.bean.home.HomeYmBean;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.bean.new_weal.CallbackBean;
import com.renveza.zhuan.bean.new_weal.NewWealBean;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import ml.sd.ugt.os.df.AppSummaryDataInterface;
import ml.sd.ugt.os.df.AppSummaryObjectList;
import ml.sd.ugt.os.df.DiyOfferWallManager;

public class HomePresenter implements IHome.Presenter {

    /**
     * Every method except doUserTaskCallback checks this for null before calling it.
     */
    private IHome.View mView;

    /**
     * A new list replaces the old one on each onLoadData, so a list the view or a pending
     * offer-wall callback already holds is never changed by a later load.
     */
    private List<Object> mObjects;//主页数据源

    /**
     * The same list object is kept and only its contents are replaced in doGetConfig; its rows sit
     * between the high-price row and the recommend-friends row.
     */
    private List<TaskThirdBean.ListBean> mTaskThirdList;//第三方任务列表

    /**
     * Stays null until doGetConfig succeeds, and its channel property decides which layout
     * onLoadData builds.
     */
    private UserConfigBean mUserConfigBean;//用户配置

    /**
     * May be null before the first successful doGetConfig; the header row is built with it either
     * way.
     */
    private UserBean mUserBean;//用户信息
    /**
     * The task list is created once and reused; each onLoadData builds a new list for the view.
     */
    public HomePresenter(IHome.View view) {
        mView = view;
        mObjects = new ArrayList<>();
        mTaskThirdList = new ArrayList<>();
    }

    @Override
    public void doShowNetError() {
    }

    @Override
    public void onLoadData() {
        mObjects = new ArrayList<>();
        // A null config, a null channel property or an empty one all give the short layout, which
        // reaches the view right away rather than from a callback.
        if (null == mUserConfigBean || null == mUserConfigBean.getChannel_prioperty()
                || mUserConfigBean.getChannel_prioperty().isEmpty()) {
            //如果渠道为空, 只展示头部和默认项
            mObjects.add(new HomeHeaderBean(mUserBean, this));
            mObjects.add(new HomeYmBean());
            if (mView != null) {
                mView.onSetAdapter(mObjects);
            }
        } else {
            //渠道不为空 正常展示数据
            mObjects.add(new HomeHeaderBean(mUserBean, this));
            mObjects.add(new HomeGaoBean());//高价任务
            if (!mTaskThirdList.isEmpty()) {
                mObjects.addAll(mTaskThirdList);
            }
            mObjects.add(new HomeTuiBean());//推荐好友
            // The callbacks add to this load's own list, so overlapping loads do not repeat rows.
            final List<Object> objects = mObjects;
            // On this branch the view gets nothing until one of the three callbacks fires. Each
            // callback appends its tail rows and then passes the list on. Example: 2 third-party
            // tasks and 3 ads give header, high-price, 2 tasks, recommend, 3 ads and the final
            // row, 9 rows in all.
            DiyOfferWallManager.getInstance(InitApp.sContext).loadOfferWallAdList(4, 1, 50, new AppSummaryDataInterface() {
                @Override
                public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList appSummaryObjectList) {
                    // Ads keep the order in which the ad list returns them.
                    for (int i = 0; i < appSummaryObjectList.size(); i++) {
                        objects.add(appSummaryObjectList.get(i));
                    }
                    objects.add(new HomeTtBean());
                    if (mView != null) {
                        mView.onSetAdapter(objects);
                    }
                }

                @Override
                public void onLoadAppSumDataFailed() {
                    // On failure the default row takes the place of the ads, so the list still
                    // ends with the same final row.
                    objects.add(new HomeYmBean());
                    objects.add(new HomeTtBean());
                    if (mView != null) {
                        mView.onSetAdapter(objects);
                    }                }

                @Override
                public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
                    // The error code is ignored; this gives the same rows as the failure without a
                    // code.
                    objects.add(new HomeYmBean());
                    objects.add(new HomeTtBean());
                    if (mView != null) {
                        mView.onSetAdapter(objects);
                    }                }
            });
        }
    }


    @Override
    public void doGetConfig() {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Each request's map turns a non-zero errno into an ApiException, which ends the zip and
        // goes to ErrorConsumer.
        Observable<UserConfigBean> getConfig = RetrofitFactory.getRetrofit().create(IApi.class)
                .getConfig(UserManager.getInstance().getUid())
                .map(new Function<UserConfigBean, UserConfigBean>() {
                    @Override
                    public UserConfigBean apply(UserConfigBean userConfigBean) throws Exception {
                        if (userConfigBean.getErrno() != 0) {
                            throw new ApiException(userConfigBean.getErrno(), userConfigBean.getErrmsg());
                        } else {
                            return userConfigBean;
                        }
                    }
                });
        Observable<UserBean> getUser = RetrofitFactory.getRetrofit().create(IApi.class)
                .getUserInfo(UserManager.getInstance().getUid())
                .map(new Function<UserBean,UserBean>() {
                    @Override
                    public UserBean apply(UserBean userBean) throws Exception {
                        if (userBean.getErrno() != 0) {
                            throw new ApiException(userBean.getErrno(), userBean.getErrmsg());
                        } else {
                            return userBean;
                        }
                    }
                });//获取用户信息
        Observable<List<TaskThirdBean.ListBean>> getTasks = RetrofitFactory.getRetrofit().create(IApi.class)
                .getTaskThirdList(90, 31, "patch20180915")
                .map(new Function<TaskThirdBean, List<TaskThirdBean.ListBean>>() {
                    @Override
                    public List<TaskThirdBean.ListBean> apply(TaskThirdBean taskThirdBean) throws Exception {
                        // Only errno 5 fails the whole zip. Errno 0 yields the list, and any other
                        // errno yields an empty list so the config and user still apply. Example:
                        // errno 3 leaves the home screen with no third-party rows.
                        if (taskThirdBean.getErrno() == 5){
                            //错误码 5 作为异常抛出, 交给 ErrorConsumer 处理
                            throw new ApiException(taskThirdBean.getErrno(), taskThirdBean.getErrmsg());
                        } else {
                            if (taskThirdBean.getErrno() == 0){
                                return taskThirdBean.getList();
                            } else {
                                return new ArrayList<>();
                            }
                        }
                    }
                });
        // zip waits until all three requests have emitted. The combiner stores the results in
        // fields before the main-thread subscriber runs, so onUpdateByUserConfig receives the new
        // config.
        Observable.zip(getConfig, getUser, getTasks, new Function3<UserConfigBean, UserBean, List<TaskThirdBean.ListBean>, Object>() {
            @Override
            public Object apply(UserConfigBean userConfigBean, UserBean userBean, List<TaskThirdBean.ListBean> listBeans) throws Exception {
                mUserConfigBean = userConfigBean;
                mUserBean = userBean;
                //跟用户信息绑定
                mUserConfigBean.setFather_userid(mUserBean.getFather_userid());
                UserConfigManager.getInstance().setUserConfigBean(mUserConfigBean);
                // Clearing and refilling keeps the same list object, so onLoadData's later reads
                // see the new tasks.
                if (!mTaskThirdList.isEmpty()){
                    mTaskThirdList.clear();
                }
                mTaskThirdList.addAll(listBeans);
                // The returned value only signals completion; the subscriber reads mUserConfigBean
                // instead.
                return userConfigBean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mView != null) {
                            mView.onUpdateByUserConfig(mUserConfigBean);
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void bindSpreadCode(String spreadCode) {
        if (mView != null) {
            mView.onBindSpreadCodeStart();
        }
        // Errno 0 passes the award to the view, and any other errno passes the server message.
        // Transport errors go to ErrorConsumer.
        RetrofitFactory.getRetrofit().create(IApi.class)
                .bindSpreadCode(spreadCode)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBindBean>() {
                    @Override
                    public void accept(HomeBindBean commonBean) throws Exception {
                        if (mView == null) {
                            return;
                        }
                        if (commonBean.getErrno() == 0) {
                            mView.onBindSpreadCodeSuccess(commonBean.getRes_award());
                        } else {
                            mView.onBindSpreadCodeError(commonBean.getErrmsg());
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void rebate() {
        if (mView != null) {
            mView.onBindSpreadCodeStart();
        }
        RetrofitFactory.getRetrofit().create(IApi.class)
                .rebate("")
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBindBean>() {
                    @Override
                    public void accept(HomeBindBean commonBean) throws Exception {
                        if (mView == null) {
                            return;
                        }
                        if (commonBean.getErrno() == 0) {
                            mView.onBindSpreadCodeSuccess(commonBean.getRes_award());
                        } else {
                            mView.onBindSpreadCodeError(commonBean.getErrmsg());
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void doUserTaskCallback() {
        // flatMap sends the callback only after the task list arrives. Its id is then posted
        // together with a signature built from the same values.
        RetrofitFactory.getRetrofit().create(IApi.class)
                .getTaskList(10, 1)
                .flatMap(new Function<NewWealBean, ObservableSource<CallbackBean>>() {

                    @Override
                    public ObservableSource<CallbackBean> apply(NewWealBean newWealBean) throws Exception {
                        String taskId = newWealBean.getList().get_id();
                        // The literals 1 and 10 match the third_type and task_type values that
                        // getSign puts into the signed map.
                        return RetrofitFactory.getRetrofit().create(IApi.class).shareCallback(1, 10, taskId, "pocket", getSign(taskId));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CallbackBean>() {
            @Override
            public void accept(CallbackBean callbackBean) throws Exception {
                // A non-zero errno shows the server message; otherwise the added amount is shown.
                if (callbackBean.getErrno() != 0) {
                    mView.onShareError(callbackBean.getErrmsg());
                } else {
                    mView.onShareSuccess(callbackBean.getAdd_amount());
                }
            }
        }, new ErrorConsumer(mView));
    }

    @Override
    public void doRefresh() {
        doGetConfig();
    }

    /**
     * 生成签名
     */
    private String getSign(String taskid) {
        // The comparator keeps natural string order, so SignHelper always gets keys in this order:
        // task_id, task_type, third_type, unionid.
        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareTo(t1);
            }
        });
        map.put("task_type", "10");
        map.put("third_type", "1");
        map.put("task_id", taskid);
        // The unionid comes from the login map at signing time, so it reflects the current login.
        map.put("unionid", LoginManager.getInstance().getMap().get("unionid"));
        // The path is passed along with the sorted map, so the signature covers the endpoint as
        // well as the parameters.
        return SignHelper.sign("/api/task/callback", map);
    }
}
