package com.renveza.zhuan.module.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.receiver.LogoutReceiver;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.Toolbar;

/**
 * Base of the app's fragments. The view is built in this order: inflate attachLayoutId(),
 * setPresenter, initView, initData.
 */
public abstract class BaseFragment<T extends IBasePresenter> extends Fragment implements IBaseView<T> {
    protected T mPresenter;
    protected Toolbar mToolbar;
    /**
     * The inflated layout, kept because getView() is still null while initView runs.
     */
    private View mRootView;

    protected abstract int attachLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData() throws NullPointerException;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(attachLayoutId(), container, false);
        // A presenter kept from an earlier view of this fragment is handed back and kept.
        setPresenter(mPresenter);
        initView(mRootView);
        initData();
        return mRootView;
    }

    /**
     * Sets the texts of the toolbar in this fragment's own layout.
     */
    protected void initToolBar(String title, String leftText, String rightText) {
        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);
        mToolbar.setCenterText(title);
        mToolbar.setLeftText(leftText);
        mToolbar.setRightText(rightText);
    }

    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onShowNetError() {
        // Presenters may report from any thread; the toast is shown on the UI thread.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeText("网络错误", true);
            }
        });
    }

    /**
     * The session is invalid: MainActivity's LogoutReceiver takes the user to the login screen.
     */
    @Override
    public void onReload() {
        InitApp.sContext.sendBroadcast(new Intent(LogoutReceiver.FILTER));
    }
}
