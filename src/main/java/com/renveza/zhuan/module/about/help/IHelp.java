/*
 * Contract between the help fragment and its presenter: the presenter's loadData and get methods
 * compute display values, and the view's onSet methods receive them to update the screen.
 */
package com.renveza.zhuan.module.about.help;

import com.renveza.zhuan.bean.about.HelpBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import java.util.List;

public interface IHelp {

    interface View extends IBaseView<Presenter>{
        void onSetServiceQQ(CharSequence serviceQQ);
        void onSetGroupQQ(CharSequence groupQQ);
        void onSetAdapter(List<HelpBean.NewComerBean.QuestionsBean> list);
        void onSetOnlineTime(String onlineTime);
    }
    interface Presenter extends IBasePresenter{
        void loadData();
        void getServiceQQ();
        void getGroupQQ();
        void getQuestionList();
        void getOnlineTime();
    }
}
