/*
 * Loads the current user's third-party task orders for one status number and passes them to the
 * list view. setTaskType must run first, because requestData ignores calls while the type is still
 * -1. Each request carries a signature built from the unionid, the fixed third_type 90 and the
 * status. A non-zero errno becomes an ApiException that ErrorConsumer handles. An empty or null
 * list makes the view show its network-error state instead of an empty list.
 */
package com.renveza.zhuan.module.extension.task_third.list;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.api.SignHelper;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TaskThirdListPresenter extends BasePresenter implements IList.Presenter {

    /**
     * -1 means no status has been set yet.
     */
    private int mTaskType = -1;

    public TaskThirdListPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }

    @Override
    public void requestData() {
        if (mTaskType == -1) {
            return;
        }

        // The literal 90 sent here is the same third_type value that getSign puts into the signed
        // map.
        RetrofitFactory.getRetrofit().create(IApi.class)
                .getUserTaskThirdOrderList(90, "pocket", mTaskType, getSign())
                .map(new Function<TaskThirdBean, List<TaskThirdBean.ListBean>>() {
                    @Override
                    public List<TaskThirdBean.ListBean> apply(TaskThirdBean taskThirdBean) throws Exception {
                        // Runs before the switch to the main thread, so the view is not touched
                        // here.
                        if (taskThirdBean.getErrno() != 0) {
                            throw new ApiException(taskThirdBean.getErrno(), taskThirdBean.getErrmsg());
                        }
                        return taskThirdBean.getList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TaskThirdBean.ListBean>>() {
            @Override
            public void accept(List<TaskThirdBean.ListBean> listBeans) throws Exception {
                if (mView == null) {
                    return;
                }

                IList.View view = (IList.View) mView;
                if (listBeans == null || listBeans.isEmpty()) {
                    view.onShowNetError();
                } else {
                    view.onSetAdapter(listBeans);
                }
            }
        }, new ErrorConsumer(mView));
    }

    private String getSign() {
        // Keys iterate in ascending String order: order_status, third_type, unionid.
        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        map.put("unionid", LoginManager.getInstance().getMap().get("unionid"));
        map.put("third_type", "90");
        map.put("order_status", Integer.toString(mTaskType));

        return SignHelper.sign("/api/taskthird/orderlist", map);
    }
}
