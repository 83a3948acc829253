/*
 * Defines the contract between the new weal view and its presenter. The presenter loads data,
 * applies for withdrawal, runs bindGzh and shares to WeChat and QQ targets. The view receives load
 * errors, updated data, binding steps, apply results and charge notices.
 */
package com.renveza.zhuan.module.new_weal;

import com.renveza.zhuan.bean.new_weal.NewWealBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface INewWeal {
    interface View extends IBaseView<Presenter> {
        void onLoadDataError();

        void onUpdateView(NewWealBean bean);

        void onBinding();

        void onBindWebChat(String key);

        void onBinded();

        void onApplySuccess();

        void onTaskUnComplete();

        void onApplyError(String s);

        void onCharged();
    }

    interface Presenter extends IBasePresenter {
        void loadData();

        void applyWithdraw();

        void bindGzh();

        void shareWx();

        void shareWxFriend();

        void shareQqCircle();

        void shareQqFriends();

        String getKey();

        void onShareCallback();
    }
}
