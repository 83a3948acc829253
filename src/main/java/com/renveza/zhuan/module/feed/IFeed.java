/*
 * Pairs the feed view, which receives ad items for its list, with the presenter that loads them
 * using a Context.
 */
package com.renveza.zhuan.module.feed;

import android.content.Context;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import java.util.List;

public interface IFeed {
    interface View extends IBaseView<Presenter> {

        void onSetAdapter(List<?> list);
    }
    interface Presenter extends IBasePresenter {

        void loadAd(Context context);
    }

}
