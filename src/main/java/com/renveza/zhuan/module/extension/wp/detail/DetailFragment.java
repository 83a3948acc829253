/*
 * Shows one ad's icon, name, size, coin reward, description and up to two screenshots, with the
 * action button reading 继续体验 when the ad's package is installed and 下载 otherwise. The ad comes
 * through the arguments Bundle set by newInstance and is read in initView, and a download tap
 * hands its id to AppConnect. While attached, the fragment listens on the RxBus "install" channel
 * and rechecks the package on each true event, so the label follows installs.
 */
package com.renveza.zhuan.module.extension.wp.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renveza.zhuan.AppConnect;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.extension.WpAdInfo;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseAppDetailFragment;
import com.renveza.zhuan.utils.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class DetailFragment extends BaseAppDetailFragment<IDetail.Presenter> implements IDetail.View {
    /**
     * Null when the arguments carry no ad; each use below checks for that or goes through
     * isExistPackage, which returns false on null.
     */
    private WpAdInfo mAdInfo;

    private static final String TAG = "DetailFragment";

    //已安装时按钮为继续体验，否则为下载
    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdInfo = getArguments().getParcelable(TAG);
        mAppTask1V.setVisibility(View.GONE);
        if (mAdInfo != null) {
            mAppHeadIv.setImageBitmap(mAdInfo.getAdIcon());
            mAppHeadNameTv.setText(mAdInfo.getAdName());
            // Example: a file size of 12 shows as "12M", and 50 points shows as "50金币".
            mAppHeadSizeTv.setText(mAdInfo.getFilesize() + "M");
            mAppHeadPriceTv.setText(mAdInfo.getAdPoints() + "金币");

            mAppIntroduceText.setText(mAdInfo.getDescription());
            String[] urls = mAdInfo.getImageUrls();
            String url1 = null;
            String url2 = null;
            // Missing screenshots leave url1 or url2 null; a one-element array fills only url1,
            // and both are still handed to ImageLoader.
            if (urls != null && urls.length >= 1) {
                url1 = urls[0];
            }
            if (urls != null && urls.length >= 2) {
                url2 = urls[1];
            }
            ImageLoader.loadCenterCrop(getContext(), url1, mAppIntroduceFirstIv);
            ImageLoader.loadCenterCrop(getContext(), url2, mAppIntroduceSecondIv);
            if(mPresenter.isExistPackage(mAdInfo)){
                mDownloadTv.setText("继续体验");
            }else {
                mDownloadTv.setText("下载");
            }
        }
    }

    @Override
    protected void onDownload() {
        if (mAdInfo != null) {
            AppConnect.getInstance(getContext()).downloadAd(getContext(), mAdInfo.getAdId());
        }
    }

    public static BaseFragment newInstance(WpAdInfo adInfo) {
        DetailFragment fragment = new DetailFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(TAG, adInfo);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(IDetail.Presenter presenter) {
        // A null presenter falls back to a DetailPresenter bound to this view.
        mPresenter = presenter == null ? new DetailPresenter(this) : presenter;
    }

    /**
     * Set on attach and cleared on detach; the null check in onAttach keeps a single registration
     * if onAttach runs again before onDetach.
     */
    private Observable<Boolean> mObservable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mObservable == null) {
            mObservable = RxBus.getInstance().register("install");
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // False events leave the button as it is.
                            if(aBoolean){
                                if (mPresenter.isExistPackage(mAdInfo)) {
                                    mDownloadTv.setText("继续体验");
                                }else {
                                    mDownloadTv.setText("下载");
                                }
                            }
                        }
                    }, new ErrorConsumer(this));
        }
    }

    @Override
    public void onDetach() {
        if (mObservable != null) {
            // Removes this stream from the "install" channel and clears the field, so a later
            // onAttach registers again.
            RxBus.getInstance().unregister("install", mObservable);
            mObservable = null;
        }
        super.onDetach();
    }
}
