/*
 * Contract for the profile editor: the presenter converts birth dates between server and display
 * formats and submits edits, and the view is told whether saving succeeded.
 */
package com.renveza.zhuan.module.about.profile;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IProfile {
    interface View extends IBaseView<Presenter>{
        void onModifySuccess();
        void onModifyError();
    }
    interface Presenter extends IBasePresenter{
        String birth2Show(String birthFromServer);
        String birth2Send(String birthFromView);
        void modify(String birth,String career,int sex);
    }
}
