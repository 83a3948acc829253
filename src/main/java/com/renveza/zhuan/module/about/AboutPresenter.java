/*
 * Drives the personal-centre screen: it builds the version label from the locally cached user
 * config, fetches the current user's info through IApi, and asks the server whether an update is
 * available. Both network requests turn a non-zero errno into an ApiException, switch to the main
 * thread, and pass results to the view only while mView is non-null. The last successful user
 * result is kept so getUserBean can return it later.
 */
package com.renveza.zhuan.module.about;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.UpdateVersionBean;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AboutPresenter implements IAbout.Presenter {

    private IAbout.View mView;
    /**
     * Last successful user-info result; stays null until loadData first succeeds, so callers of
     * getUserBean must handle null.
     */
    private UserBean mUserBean;

    public AboutPresenter(IAbout.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    public void doGetVersion() {
        // The "v" prefix is always sent, even without config. With no version data the view gets
        // "v" alone; with a version_num of 3 it gets "v3".
        String version = "v";

        UserConfigBean userConfigBean = UserConfigManager.getInstance().getUserConfigBean();
        if (userConfigBean != null && userConfigBean.getVersion() != null) {
            version = version + userConfigBean.getVersion().getVersion_num();
        }

        if (mView != null) {
            mView.onGetVersion(version);
        }
    }

    @Override
    public void loadData() {
        // The request uses the uid held by UserManager. Throwing inside map sends server-side
        // error replies down the error path, so the success consumer only sees responses with
        // errno 0.
        RetrofitFactory.getRetrofit().create(IApi.class).getUserInfo(UserManager.getInstance().getUid())
        .map(new Function<UserBean, UserBean>() {
            @Override
            public UserBean apply(UserBean userBean) throws Exception {
                if (userBean.getErrno() != 0) {
                    throw new ApiException(userBean.getErrno(), userBean.getErrmsg());
                }
                return userBean;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<UserBean>() {
            @Override
            public void accept(UserBean userBean) throws Exception {
                // Cached before the view check so getUserBean stays current even when no view is
                // attached.
                mUserBean = userBean;
                if (mView != null && userBean != null) {
                    mView.onUpdateView(userBean);
                }
            }
        }, new ErrorConsumer(mView));
    }

    @Override
    public UserBean getUserBean() {
        return mUserBean;
    }

    @Override
    public void updateVersion() {
        // Every failure goes to onUpdateError rather than ErrorConsumer. That includes a non-zero
        // errno, a network error, or a null version object, because RxJava 2 rejects a null result
        // from map.
        RetrofitFactory.getRetrofit().create(IApi.class).getVersion(UserManager.getInstance().getUid())
        .map(new Function<UpdateVersionBean, UpdateVersionBean.VersionBean>() {
            @Override
            public UpdateVersionBean.VersionBean apply(UpdateVersionBean updateVersionBean) throws Exception {
                if (updateVersionBean.getErrno() != 0) {
                    throw new ApiException(updateVersionBean.getErrno(), updateVersionBean.getErrmsg());
                }
                return updateVersionBean.getVersion();
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<UpdateVersionBean.VersionBean>() {
            @Override
            public void accept(UpdateVersionBean.VersionBean versionBean) throws Exception {
                if (mView != null) {
                    mView.onUpdateSuccess(versionBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mView != null) {
                    mView.onUpdateError();
                }
            }
        });
    }

}
