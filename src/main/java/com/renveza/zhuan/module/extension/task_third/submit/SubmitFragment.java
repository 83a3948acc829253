/*
 * Shows a static layout whose continue button closes the hosting activity; it loads no data, and
 * its presenter is created on demand with no behaviour.
 */
package com.renveza.zhuan.module.extension.task_third.submit;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SubmitFragment extends BaseFragment<ISubmit.Presenter> implements ISubmit.View {
    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_submit;
    }

    @Override
    protected void initView(View rootView) {
        // Only the first click in each 1000 ms window passes, so a quick double tap calls finish
        // once; taps at 0 ms and 400 ms give one finish, and a tap at 1200 ms would pass again.
        RxView.clicks(rootView.findViewById(R.id.continue_task))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getActivity().finish();
                    }
                });
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    public void setPresenter(ISubmit.Presenter presenter) {
        mPresenter = presenter == null ? new SubmitPresenter(this) : presenter;
    }

    public static BaseFragment newInstance() {
        return new SubmitFragment();
    }
}
