package com.renveza.zhuan.module.extension.zy.info;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

/**
 * The contract for the offer list: the presenter loads data, and the list view displays it.
 */
public interface IExtensionZy {

    interface View extends IBaseListView<Presenter>{

    }

    interface Presenter extends IBasePresenter{

        void loadData();
    }


}
