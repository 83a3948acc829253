/*
 * Contract for the news page: the presenter loads news info and sends the read callback. The view
 * is told of loaded data, an accepted callback, or task completion.
 */
package com.renveza.zhuan.module.feed.news;

import com.renveza.zhuan.bean.feed.NewsCallbackBean;
import com.renveza.zhuan.bean.feed.NewsInfoBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface INews {
    interface View extends IBaseView<INews.Presenter> {

        void onLoadSuccess(NewsInfoBean bean);

        void onCompleteSuccess(NewsCallbackBean bean);

        void onComplete();
    }

    interface Presenter extends IBasePresenter {

        void loadData();

        void doNewsCallback();
    }
}
