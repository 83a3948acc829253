/*
 * Shows one task's details as a list and moves a single action button through the task's stages.
 * initData gives the bean from the arguments to the presenter, which calls the view's stage
 * methods to relabel the button. Throttled clicks go to handleTask. A true event on the bus under
 * TAG sets status 2 and replaces this screen with the success screen.
 */
package com.renveza.zhuan.module.extension.task_third;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;
import com.renveza.zhuan.module.extension.task_third.callback.TaskThirdCallbackActivity;
import com.renveza.zhuan.module.extension.task_third.submit.TaskSubmitSuccessActivity;
import com.renveza.zhuan.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TaskThirdDetailFragment extends BaseListFragment<ITaskThird.Presenter> implements ITaskThird.View {

    public static final String TAG = "TaskThirdDetailFragment";
    private TextView mTaskTv;
    /**
     * Bus stream for TAG, kept so onDestroy can unregister this same instance.
     */
    private Observable<Boolean> mObservable;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prevents a second registration when the view is recreated while the fragment instance
        // survives.
        if (mObservable == null) {
            mObservable = RxBus.getInstance()
                    .register(TAG);
            mObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // Only a true event acts. Status 2 is set on the presenter before
                                // the success screen opens and the host activity finishes, so the
                                // user does not return to this detail screen.
                                mPresenter.setTaskStatus(2);
                                startActivity(new Intent(getActivity(), TaskSubmitSuccessActivity.class));
                                getActivity().finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Bus errors are consumed here, so they do not reach RxJava's global error
                        // handler.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @Override
    protected void onDoSetAdapter(final List<?> list) {
        // Posted to the UI thread so the diff and adapter notifications run there whatever thread
        // calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Items newItems = new Items();
                newItems.addAll(list);
                DiffCallback.notifyDataSetChanged(mOldItems, newItems, 17, mAdapter);
                // Clearing and refilling in place keeps mOldItems the same list the adapter was
                // built on.
                mOldItems.clear();
                mOldItems.addAll(newItems);
            }
        });

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_task_third_detail;
    }

    @Override
    protected void initData() throws NullPointerException {
        // Reads the bean that newInstance stored under the same TAG; it is null if the caller
        // passed null.
        TaskThirdBean.ListBean bean = (TaskThirdBean.ListBean) getArguments().getSerializable(TAG);
        mPresenter.initData(bean);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTaskTv = (TextView) view.findViewById(R.id.task);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //初始化列表
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerTaskThird(mAdapter);

        mRecyclerView.setAdapter(mAdapter);

        // throttleFirst lets the first tap in each 3-second window through and drops the rest, so
        // a double tap calls handleTask once.
        RxView.clicks(mTaskTv).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mPresenter.handleTask();
            }
        });
    }


    @Override
    public void setPresenter(ITaskThird.Presenter presenter) {
        // A null presenter falls back to a new TaskThirdPresenter bound to this view.
        mPresenter = presenter == null ? new TaskThirdPresenter(this) : presenter;
    }

    public static BaseFragment newInstance(TaskThirdBean.ListBean bean) {
        TaskThirdDetailFragment fragment = new TaskThirdDetailFragment();
        Bundle arg = new Bundle();
        // Stored as Serializable under this fragment's TAG, the key initData reads back.
        arg.putSerializable(TAG, bean);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void apply() {
        mTaskTv.setBackgroundResource(R.drawable.red_btn);
        mTaskTv.setText("申请任务");
    }

    @Override
    public void applySuccess() {
        ToastUtils.makeText("申请成功,请完成后提交任务",true);
        mPresenter.requestData();
    }

    @Override
    public void submitting() {
        mTaskTv.setBackgroundResource(R.drawable.red_btn);
        mTaskTv.setText("提交任务");
    }

    @Override
    public void verifying() {
        mTaskTv.setBackgroundResource(R.drawable.gray_btn);
        mTaskTv.setText("审核中");
    }

    @Override
    public void verifySuccess() {
        mTaskTv.setBackgroundResource(R.drawable.gray_btn);
        mTaskTv.setText("处理成功");
    }

    @Override
    public void verifyFailed() {
        mTaskTv.setBackgroundResource(R.drawable.gray_btn);
        mTaskTv.setText("审核不通过!");
    }

    @Override
    public void submitTask(TaskThirdBean.ListBean bean) {
        TaskThirdCallbackActivity.launch(getContext(), bean);
    }

    @Override
    public void submitTaskNull() {
        ToastUtils.makeText("没有截图需要上传", true);
    }

    @Override
    public void onStatusChanged() {
        // Posts true on the refresh channel so any subscriber to it is told that the status
        // changed.
        RxBus.getInstance().post("refresh", true);
    }

    /**
     * Left empty, so network errors show nothing on this screen.
     */
    @Override
    public void onShowNetError() {
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, then the bus subscription is unregistered with the
        // same TAG and Observable, and the base teardown runs last.
        mPresenter.onDestroy();
        if (mObservable != null) {
            RxBus.getInstance().unregister(TAG, mObservable);
        }
        super.onDestroy();
    }
}
