/*
 * Talks to the news task API for the news page: loadData fetches news info and doNewsCallback
 * reports a read, both with the same 20, 13 and "pocket" arguments. Replies are handled on the
 * main thread, where errno 0 counts as success and errno 100 marks the task complete. Network
 * errors, plus any other errno from loadData, go to ErrorConsumer. Once errno 100 sets mComplete,
 * this presenter sends no further callbacks.
 */
package com.renveza.zhuan.module.feed.news;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.api.SignHelper;
import com.renveza.zhuan.bean.feed.NewsCallbackBean;
import com.renveza.zhuan.bean.feed.NewsInfoBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class NewsPresenter implements INews.Presenter {

    private INews.View mView;
    private boolean mComplete;

    public NewsPresenter(INews.View view) {
        this.mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void loadData() {
        RetrofitFactory.getRetrofit().create(IApi.class).getNewsInfo(20, 13, "pocket")
                .map(new Function<NewsInfoBean, NewsInfoBean>() {
                    @Override
                    public NewsInfoBean apply(NewsInfoBean newsInfoBean) throws Exception {
                        // Turning any errno besides 0 and 100 into an ApiException routes it to
                        // the ErrorConsumer instead of the success handler.
                        if (newsInfoBean.getErrno() != 0 && newsInfoBean.getErrno() != 100) {
                            throw new ApiException(newsInfoBean.getErrno(), newsInfoBean.getErrmsg());
                        }
                        return newsInfoBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsInfoBean>() {
                    @Override
                    public void accept(NewsInfoBean newsInfoBean) throws Exception {
                        if (mView == null) {
                            return;
                        }

                        if (newsInfoBean.getErrno() == 0) {
                            mView.onLoadSuccess(newsInfoBean);
                        } else if (newsInfoBean.getErrno() == 100) {
                            // Remembering completion here makes doNewsCallback return early from
                            // now on.
                            mComplete = true;
                            mView.onComplete();
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void doNewsCallback() {
        // Skips the request once the server has reported the task complete, so no signed callback
        // is sent again.
        if (mComplete) {
            return;
        }

        RetrofitFactory.getRetrofit().create(IApi.class).newsCallback(20, 13, "pocket", getSign())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsCallbackBean>() {
                    @Override
                    public void accept(NewsCallbackBean newsCallbackBean) throws Exception {
                        if (mView == null) {
                            return;
                        }

                        if (newsCallbackBean.getErrno()==0) {
                            mComplete = false;
                            mView.onCompleteSuccess(newsCallbackBean);
                        } else if (newsCallbackBean.getErrno()==100) {
                            mComplete = true;
                            mView.onComplete();
                        }else {
                            mComplete = false;
                        }



                    }
                }, new ErrorConsumer(mView));
    }

    private String getSign() {
        // The comparator gives plain string order, so keys enter the signature sorted as
        // task_type, third_type, unionid.
        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // These carry the same 13 and 20 values as the request, plus the logged-in user's unionid,
        // and SignHelper signs them together with the callback path.
        map.put("task_type", "13");
        map.put("third_type", "20");
        map.put("unionid", LoginManager.getInstance().getMap().get("unionid"));
        return SignHelper.sign("/api/news/callback", map);
    }


}
