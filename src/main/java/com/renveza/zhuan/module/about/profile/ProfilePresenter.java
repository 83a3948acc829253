/*
 * Converts birth dates between the server's compact form and the display form with dashes. It also
 * submits profile edits for the current user and reports success or failure back to the view.
 */
package com.renveza.zhuan.module.about.profile;

import android.text.TextUtils;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ProfilePresenter implements IProfile.Presenter {

    private IProfile.View mView;

    public ProfilePresenter(IProfile.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public String birth2Show(String birthFromServer) {
        // Empty input yields a fixed default date. Non-empty input must have at least eight
        // characters, read as yyyyMMdd, so "19900215" gives "1990-02-15"; shorter input throws
        // StringIndexOutOfBoundsException.
        if(TextUtils.isEmpty(birthFromServer)){
            return "2010-01-01";
        }else{
            String year = birthFromServer.substring(0,4);
            String month = birthFromServer.substring(4,6);
            String day = birthFromServer.substring(6,8);
            return year + "-" + month + "-" + day;
        }
    }

    @Override
    public String birth2Send(String birthFromView) {
        // Empty input yields null rather than an empty string; otherwise all dashes are removed.
        if(TextUtils.isEmpty(birthFromView)){
            return null;
        }else{
            return birthFromView.replace("-","");
        }
    }

    @Override
    public void modify(String birth, String career, int sex) {
        RetrofitFactory.getRetrofit().create(IApi.class)
                .userModify(UserManager.getInstance().getUid(),birth,career,sex)
                .map(new Function<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean apply(CommonBean modifyBean) throws Exception {
                        // A non-zero errno becomes an ApiException, which sends the call to the
                        // error consumer just like a network failure.
                        if(modifyBean.getErrno()!=0){
                            throw new ApiException(modifyBean.getErrno(),modifyBean.getErrmsg());
                        }
                        return modifyBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean modifyBean) throws Exception {
                        if(mView!=null){
                            mView.onModifySuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure, whatever its cause, is reported the same way; the
                        // throwable is not passed on.
                        if(mView!=null){
                            mView.onModifyError();
                        }
                    }
                });
    }
}
