/*
 * Concrete app-detail fragment built on the base detail layout and its view lookups; it pairs
 * itself with a DetailPresenter when none is given.
 */
package com.renveza.zhuan.module.extension.mjf.detail;

import android.app.Activity;

import com.renveza.zhuan.module.extension.BaseAppDetailFragment;

import io.reactivex.Observable;

public class DetailFragment extends BaseAppDetailFragment<IDetail.Presenter> implements IDetail.View{
    private static final String TAG = "DetailFragment";
    private Activity mActivity;
    private Observable<Boolean> mObservable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void setPresenter(IDetail.Presenter presenter) {
        // A null argument gets a DetailPresenter constructed with this fragment as its view.
        mPresenter = presenter == null ? new DetailPresenter(this):presenter;
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected void onDownload() {
    }
}
