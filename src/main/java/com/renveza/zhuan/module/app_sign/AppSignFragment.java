/*
 * Shows sign-in tasks in a pull-to-refresh list and runs a download dialog for them. The presenter
 * delivers rows, which onDoSetAdapter diffs into mOldItems on the UI thread. Each object posted on
 * RxBus under TAG opens a dialog. Tapping that dialog's download button records it in mAppSignView
 * and asks the presenter to download, and the offer-wall download callbacks then update the
 * recorded dialog's progress bar and button. Listeners and the bus subscription are set up in
 * onActivityCreated and released in onDestroy.
 */
package com.renveza.zhuan.module.app_sign;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.SwipeRefreshHelper;
import com.renveza.zhuan.bean.CustomerObject;
import com.renveza.zhuan.binder.app_sign.AppSignView;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;
import com.renveza.zhuan.widget.CustomerDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import ml.sd.ugt.os.PointsChangeNotify;
import ml.sd.ugt.os.PointsManager;
import ml.sd.ugt.os.df.DiyAppNotify;
import ml.sd.ugt.os.df.DiyOfferWallManager;

public class AppSignFragment extends BaseListFragment<IAppSign.Presenter> implements IAppSign.View, DiyAppNotify, PointsChangeNotify, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * RxBus key this fragment subscribes under. Every object posted with this key opens a new
     * download dialog.
     */
    public static final String TAG = "AppSignFragment";
    private Observable<Object> mObjectObservable;
    /**
     * The dialog whose download button was tapped last. Every download callback updates only this
     * one, so with several dialogs the most recently tapped one reflects progress.
     */
    private AppSignView mAppSignView;

    @Override
    public void setPresenter(IAppSign.Presenter presenter) {
        // A null argument is replaced by a new AppSignPresenter bound to this fragment, so
        // loadData and loadAppData always have a presenter after this call.
        mPresenter = presenter == null ? new AppSignPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The refresh layout comes from the inflated view after super.initView. A pull gesture
        // re-runs loadData through onRefresh.
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        SwipeRefreshHelper.config(mSwipeRefreshLayout);

        // The adapter is built on mOldItems, which onDoSetAdapter refills in place after each
        // diff. Row binders come from Register.registerAppSign.
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerAppSign(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        // First load of sign-in tasks. An empty answer leads onDoSetAdapter to ask for the plain
        // app list.
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(final List<?> items) {
        // Posted to the UI thread so the adapter and refresh layout are always touched there,
        // whatever thread delivered the items. A list that arrives after the fragment has left
        // its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // no sign-in tasks: fall back to the plain app list
                if (items == null || items.isEmpty()) {
                    mPresenter.loadAppData();
                    return;
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Items newItems = new Items();
                newItems.addAll(items);
                DiffCallback.notifyDataSetChanged(mOldItems, newItems, 5, mAdapter);
                mOldItems.clear();
                mOldItems.addAll(newItems);
            }
        });
    }

    public static BaseFragment newInstance() {
        return new AppSignFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Both listeners are registered here and removed in onDestroy. Each registration goes
        // through getContext(), so it needs the fragment to be attached.
        super.onActivityCreated(savedInstanceState);
        initYoumi();
        initObservable();
    }

    private void initYoumi() {
        DiyOfferWallManager.getInstance(getContext()).registerListener(this);
        PointsManager.getInstance(getContext()).registerNotify(this);
    }

    private void initObservable() {
        // The null check keeps at most one bus subscription per fragment instance, even if
        // onActivityCreated runs again.
        if (mObjectObservable == null) {
            mObjectObservable = RxBus.getInstance().register(TAG);
            mObjectObservable.subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object object) throws Exception {
                    // Each posted object at once builds and shows a dialog, fills it with that
                    // object, and wires its download button.
                    final AppSignView appSignView = createBuilder();
                    appSignView.setData(object);
                    appSignView.setOnDownloadListener(new AppSignView.OnDownloadListener() {
                        @Override
                        public void onDownload(AppSignView appSignView, Object object) {
                            // The dialog is recorded before the null check, so a tap with no
                            // object still makes this dialog the target of later download
                            // callbacks.
                            mAppSignView = appSignView;
                            if (object == null) {
                                return;
                            }
                            // Only CustomerObject payloads start a download; any other type is
                            // ignored.
                            if (object instanceof CustomerObject) {
                                mPresenter.doDownloadYoumi(getActivity(), (CustomerObject) object);
                            }
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }


    private AppSignView createBuilder() {
        final CustomerDialog.Builder builder = new CustomerDialog.Builder(getContext());
        AppSignView appSignView = new AppSignView(getContext());
        // The close area dismisses the builder that showed this dialog.
        appSignView.mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // The dialog width is four fifths of the screen width in pixels, multiplied before
        // dividing: a 1080-pixel screen gives 1080 * 4 / 5 = 864.
        int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        builder.setCenterView(appSignView).setWidth(width).show();
        return appSignView;
    }

    @Override
    public void onDestroy() {
        // The bus is unregistered only if initObservable subscribed. The offer-wall and points
        // listeners are then removed before the base onDestroy runs.
        if (mObjectObservable != null) {
            RxBus.getInstance().unregister(TAG, mObjectObservable);
        }
        destroyYoumi();
        super.onDestroy();
    }

    private void destroyYoumi() {
        PointsManager.getInstance(getContext()).unRegisterNotify(this);
        DiyOfferWallManager.getInstance(getContext()).removeListener(this);
    }

    @Override
    public void onPointBalanceChange(float v) {

    }

    @Override
    public void onDownloadStart(int i) {
        // The download id is not used, so the last tapped dialog shows its progress bar whichever
        // download started.
        if (mAppSignView != null) {
            mAppSignView.mProgressView.setVisibility(View.VISIBLE);
            // Clears the button background while the progress bar is shown.
            mAppSignView.mDownloadTv.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDownloadProgressUpdate(int id, long contentLength, long completeLength, int percent, long l2) {
        if (mAppSignView != null) {
            // The bar and text both use the percent. For example, 42 sets the bar to 42 and the
            // text to "下载进度42%" (download progress 42%).
            mAppSignView.mProgressView.setProgress(percent);
            mAppSignView.mDownloadTv.setText("下载进度" + percent + "%");
        }
    }

    @Override
    public void onDownloadSuccess(int i) {
        // After a download, the bar is hidden and the button returns to "下载" (download) on the
        // green background.
        if (mAppSignView != null) {
            mAppSignView.mProgressView.setVisibility(View.GONE);
            mAppSignView.mDownloadTv.setText("下载");
            mAppSignView.mDownloadTv.setBackgroundResource(R.drawable.green_btn);
        }
    }

    @Override
    public void onDownloadFailed(int i) {

    }

    @Override
    public void onInstallSuccess(int i) {
        // After an install, the bar is hidden and the button reads "继续体验" (continue trying) on the
        // green background.
        if (mAppSignView != null) {
            mAppSignView.mProgressView.setVisibility(View.GONE);
            mAppSignView.mDownloadTv.setText("继续体验");
            mAppSignView.mDownloadTv.setBackgroundResource(R.drawable.green_btn);
        }
    }


    @Override
    public void onRefresh() {
        // A pull reloads the sign-in tasks. The spinner is cleared in onDoSetAdapter only when a
        // non-empty list arrives.
        mPresenter.loadData();
    }
}
