/*
 * Contract for the sign-in task screen: a list view and a presenter that loads tasks, starts one
 * task's download, and loads the fallback app list.
 */
package com.renveza.zhuan.module.app_sign;

import android.app.Activity;

import com.renveza.zhuan.bean.CustomerObject;
import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IAppSign {

    interface View extends IBaseListView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

        void loadData();

        void doDownloadYoumi(Activity activity, CustomerObject object);

        /**
         * Called by the view when loadData produced no rows.
         */
        void loadAppData();

    }

}
