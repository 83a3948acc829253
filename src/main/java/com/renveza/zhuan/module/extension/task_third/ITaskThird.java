/*
 * Contract for the task detail screen. The presenter loads a task, reacts to the action button and
 * sets the status. The view shows one button label per task stage and forwards submission.
 */
package com.renveza.zhuan.module.extension.task_third;

import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface ITaskThird {
    interface Presenter extends IBasePresenter {

        void initData(TaskThirdBean.ListBean bean);

        void handleTask();

        void onDestroy();

        void setTaskStatus(int status);

        void requestData();
    }

    interface View extends IBaseListView<Presenter> {
        /**
         * 申请任务
         */
        void apply();
        /**
         * Called after a successful apply; the fragment shows a toast and asks the presenter to
         * requestData.
         */
        void applySuccess();

        /**
         * 提交任务
         */
        void submitting();

        /**
         * 审核中
         */
        void verifying();

        /**
         * 审核成功
         */
        void verifySuccess();

        /**
         * 审核失败
         */
        void verifyFailed();

        /**
         * 提交任务
         * @param bean
         */
        void submitTask(TaskThirdBean.ListBean bean);

        void submitTaskNull();

        void onStatusChanged();


    }
}
