/*
 * Declares the system message contract: the presenter loads, marks read and clears messages, and
 * the view shows loading, the list, network errors and the three outcomes of a clear request.
 */
package com.renveza.zhuan.module.message.system_msg;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import java.util.List;

public interface ISystemMsg {
    interface Presenter extends IBasePresenter {
        void loadData();

        void read(String msgId);

        void clear();
    }

    interface View extends IBaseView<Presenter> {
        void onSetAdapter(List<?> list);

        void onShowLoading();

        @Override
        void onShowNetError();

        void onNoClear();

        void onClearSuccess();

        void onClearError();
    }
}
