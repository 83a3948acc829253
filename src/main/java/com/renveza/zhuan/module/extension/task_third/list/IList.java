/*
 * Contract between a list view and a presenter that takes a task type and then requests the data
 * to show.
 */
package com.renveza.zhuan.module.extension.task_third.list;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IList {
    interface View extends IBaseListView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
        void setTaskType(int taskType);
        void requestData();
    }
}
