/*
 * The contract between the withdrawal screen and its presenter. The presenter loads withdrawal
 * detail, reacts to taps on amounts in the normal and active grids, and submits an apply request
 * for a chosen id. The view gets the results back as callbacks: detail and grid data, tip text
 * with the selected id, success, error and bind prompts.
 */
package com.renveza.zhuan.module.wx.withdraw;

import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import java.util.List;

public interface IWithdraw {
    interface View extends IBaseView<Presenter> {

        void onLoadSuccess(WithdrawDetailBean detail);

        void onSetAdapter(List<WithdrawDetailBean.NormalCash> products,List<WithdrawDetailBean.ActiveCash> active_products);

        void onOutOfWithdraw();

        /**
         * The overload with a key and the one without are separate callbacks, and each
         * implementation may show a different prompt.
         */
        void onBindWechat(String key);

        void onApplySuccess();

        void onBindWechat();

        void onShareError();

        void onApplyError(String errMsg);

        void onNothingToApply();
        /**
         * Passes the id of the chosen amount together with the tip text, so the view can send that
         * id when the user applies.
         */
        void updateTips(int type,String text,String orig_id);
    }

    interface Presenter extends IBasePresenter {
        void loadData();

        void applyWithdraw(String orig_id);

        void clickWithPosition(int position);

        void clickActiveWithPosition(int position);

        void shareWx();

        void shareWxFriend();

        void shareQqFriends();

        void shareQqCircle();
    }
}
