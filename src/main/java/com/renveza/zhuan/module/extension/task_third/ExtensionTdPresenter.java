/*
 * Fetches third-party task rows over Retrofit and hands them to an IExtensionTd view. loadData
 * maps each response so that errno 0 yields its list. It then switches to the main thread and
 * either fills the list or shows the net-error state. Errors in the stream go to ErrorConsumer
 * with the same view.
 */
package com.renveza.zhuan.module.extension.task_third;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ExtensionTdPresenter implements IExtensionTd.Presenter {
    /**
     * May be null; doShowNetError and the success callback check it before use.
     */
    private IExtensionTd.View mView;

    @Override
    public void doShowNetError() {
        if (mView != null) {
            mView.onShowNetError();
        }

    }

    private static final int REQUEST_TYPE = 4;
    private static final int PER_PAGE = 50;

    private int mPage;
    private List<TaskThirdBean.ListBean> mList;

    public ExtensionTdPresenter(IExtensionTd.View view) {
        mView = view;
        mPage = 1;
        mList = new ArrayList<>();
    }

    @Override
    public void loadData() {
        RetrofitFactory.getRetrofit().create(IApi.class)
                .getTaskThirdList(90, 31, "patch20180915")
                .map(new Function<TaskThirdBean, List<TaskThirdBean.ListBean>>() {
                    @Override
                    public List<TaskThirdBean.ListBean> apply(TaskThirdBean taskThirdBean) throws Exception {
                        if (taskThirdBean.getErrno() == 5) {
                            throw new ApiException(taskThirdBean.getErrno(), taskThirdBean.getErrmsg());
                        } else if (taskThirdBean.getErrno() != 0) {
                            return new ArrayList<>();
                        }
                        return taskThirdBean.getList();
                    }
                });

        // Builds the service and subscribes in one chain, and the subscription starts the request
        // at once.
        RetrofitFactory.getRetrofit().create(IApi.class)
                .getTaskThirdList(90, 31, "patch20180915")
                .map(new Function<TaskThirdBean, List<TaskThirdBean.ListBean>>() {
                    @Override
                    public List<TaskThirdBean.ListBean> apply(TaskThirdBean taskThirdBean) throws Exception {
                        // errno 5 is reported as an ApiException, any other failure yields an empty list
                        if (taskThirdBean.getErrno() == 5) {
                            throw new ApiException(taskThirdBean.getErrno(), taskThirdBean.getErrmsg());
                        } else if (taskThirdBean.getErrno() != 0) {
                            return new ArrayList<>();
                        }

                        // On errno 0 the server's list passes through as is and may be null;
                        // accept treats null the same as empty.
                        return taskThirdBean.getList();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TaskThirdBean.ListBean>>() {
                    @Override
                    public void accept(List<TaskThirdBean.ListBean> listBeans) throws Exception {
                        // If the view is gone when the response arrives, the result is dropped.
                        if (mView != null) {
                            // A null or empty list is shown as a net error, so a non-zero errno
                            // other than 5 reaches the view as onShowNetError. Example: errno 3
                            // maps to an empty ArrayList, which lands here.
                            if (listBeans == null || listBeans.isEmpty()) {
                                mView.onShowNetError();
                            } else {
                                mView.onSetAdapter(listBeans);
                            }
                        }
                    }
                }, new ErrorConsumer(mView));
    }
}
