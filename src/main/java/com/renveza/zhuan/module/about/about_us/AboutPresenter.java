/*
 * Supplies the about screen's data to an IAbout.View. The version string comes from the cached
 * user config, and the contact info comes from an API request keyed by the current user id. The
 * response is checked for a nonzero error number, delivered on the Android main thread, stored in
 * mAboutBean and passed to onUpdateView; failures go to an ErrorConsumer built with the same view.
 */
package com.renveza.zhuan.module.about.about_us;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.AboutBean;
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
     * Last successful response, kept after it is handed to the view.
     */
    private AboutBean mAboutBean;

    public AboutPresenter(IAbout.View view) {
        mView = view;
    }


    @Override
    public void doShowNetError() {

    }

    @Override
    public void doGetVersion() {
        // Starts from the "v" prefix; without config or a version object the view receives just
        // "v", otherwise a version number 3 gives "v3".
        String version = "v";
        UserConfigBean userConfigBean = UserConfigManager.getInstance().getUserConfigBean();
        if (userConfigBean != null && userConfigBean.getVersion() != null) {
            version += userConfigBean.getVersion().getVersion_num();
        }
        if (mView != null) {
            mView.onGetVersion(version);
        }

    }

    @Override
    public void loadData() {
        // The user id from UserManager selects whose contact info is fetched.
        RetrofitFactory.getRetrofit().create(IApi.class).getAboutInfo(UserManager.getInstance().getUid())
                .map(new Function<AboutBean, AboutBean>() {
                    @Override
                    public AboutBean apply(AboutBean bean) throws Exception {
                        // A response that arrives but carries a nonzero errno is turned into an
                        // ApiException, which routes it to the error consumer instead of the view.
                        if (bean.getErrno() != 0) {//网络正常、数据异常
                            throw new ApiException(bean.getErrno(), bean.getErrmsg());
                        }
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutBean>() {
                               @Override
                               public void accept(AboutBean aboutBean) throws Exception {
                                   mAboutBean = aboutBean;
                                   // Checking mView lets the result be dropped when no view is
                                   // attached.
                                   if(aboutBean != null && mView!= null){
                                       mView.onUpdateView(mAboutBean);
                                   }
                               }
                           },
                        new ErrorConsumer(mView)
                );
    }
}
