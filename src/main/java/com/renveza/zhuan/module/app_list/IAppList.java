/*
 * Contract for the app list: a list view plus a presenter whose loadData fills it.
 */
package com.renveza.zhuan.module.app_list;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IAppList {

    interface View extends IBaseListView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

        void loadData();
    }

}
