/*
 * Contract for an invite-record list: the presenter takes a level through setLevel, which loadData
 * then uses for the request.
 */
package com.renveza.zhuan.module.invite.record;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IInviteRecord {
   interface View extends IBaseListView<Presenter> {

   }

   interface Presenter extends IBasePresenter {

      void loadData();

      void setLevel(int level);
   }
}
