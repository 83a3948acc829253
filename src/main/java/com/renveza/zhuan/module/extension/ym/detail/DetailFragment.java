/*
 * Shows one offer-wall app's reward details and handles its download. initData reads the summary
 * object from the fragment arguments and passes it to the presenter. The presenter fills the
 * header at once through onUpdateViewByObject, then fills the description and screenshots through
 * onUpdateViewByDetail once the detail load succeeds. The download button goes to the presenter,
 * and the offer-wall manager then reports download and install stages through the DiyAppNotify
 * callbacks, which switch the progress view and the button label. Both listeners are registered in
 * onActivityCreated and removed in onDestroy.
 */
package com.renveza.zhuan.module.extension.ym.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseAppDetailFragment;
import com.renveza.zhuan.utils.ImageLoader;
import com.renveza.zhuan.utils.ToastUtils;

import ml.sd.ugt.os.PointsChangeNotify;
import ml.sd.ugt.os.PointsManager;
import ml.sd.ugt.os.df.AppDetailObject;
import ml.sd.ugt.os.df.AppExtraTaskObject;
import ml.sd.ugt.os.df.AppExtraTaskObjectList;
import ml.sd.ugt.os.df.AppSummaryObject;
import ml.sd.ugt.os.df.DiyAppNotify;
import ml.sd.ugt.os.df.DiyOfferWallManager;

public class DetailFragment extends BaseAppDetailFragment<IDetail.Presenter>
		implements IDetail.View, DiyAppNotify, PointsChangeNotify {

	private static final String TAG = "DetailFragment";

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paired with removeListener and unRegisterNotify in onDestroy, so these registrations
		// last exactly as long as the fragment.
		DiyOfferWallManager.getInstance(getContext()).registerListener(this);
		PointsManager.getInstance(getContext()).registerNotify(this);
	}

	@Override
	public void setPresenter(IDetail.Presenter presenter) {
		// A null presenter is replaced by a default DetailPresenter bound to this view.
		mPresenter = (presenter == null) ? new DetailPresenter(this) : presenter;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@Override
	protected void initData() throws NullPointerException {
		// The key matches the one newInstance writes; a null object makes getDetail return without
		// filling any view.
		AppSummaryObject appObject = (AppSummaryObject) getArguments().getSerializable(TAG);
		mPresenter.getDetail(appObject);
	}

	@Override
	public void onUpdateViewByObject(AppSummaryObject appObject) {
		ImageLoader.loadCenterCrop(getContext(), appObject.getIconUrl(), mAppHeadIv);
		mAppHeadNameTv.setText(appObject.getAppName());
		mAppHeadSizeTv.setText(appObject.getAppSize());
		// Header total is the base points plus the points of extra tasks whose status is 0 or 1,
		// e.g. 100 + 20 + 10 = 130.
		mAppHeadPriceTv.setText(mPresenter.getTotalPoints() + "金币");
		mAppExplainFirstTv.setText(appObject.getPoints() + "金币");
		AppExtraTaskObjectList extraTaskObjectList = appObject.getExtraTaskList();
		// The second line is set only when at least one extra task exists; otherwise it keeps its
		// layout text.
		if (extraTaskObjectList != null && extraTaskObjectList.size() > 0) {
			AppExtraTaskObject object = extraTaskObjectList.get(0);
			mAppExplainSecondTv.setText("明天再次使用+" + object.getPoints() + "金币");
		}
		// Sums extra tasks from index 1 onward, because task 0 is already shown on the line above.
		mAppExplainThirdTv.setText("更多任务+" + mPresenter.getExtraPoints() + "金币");
		if (mPresenter.isExistPackage()) {
			mDownloadTv.setText("继续体验");
		} else {
			mDownloadTv.setText("下载");
		}
	}

	@Override
	protected void onDownload() {
		mPresenter.doDownload(getActivity());
	}

	@Override
	public void onUpdateViewByDetail(AppDetailObject appDetailObject) {
		if (appDetailObject != null) {
			mAppIntroduceText.setText(appDetailObject.getDescription());
			// Takes at most two screenshots; with fewer than two, the missing URLs stay null and
			// are still passed to the loader.
			String[] urls = appDetailObject.getScreenShotUrls();
			String url1  = null;
			String url2  = null;
			if (urls != null && urls.length >= 1) {
				url1 = urls[0];
			}
			if (urls != null && urls.length >= 2) {
				url2 = urls[1];
			}
			ImageLoader.loadCenterCrop(InitApp.sContext, url1, mAppIntroduceFirstIv);
			ImageLoader.loadCenterCrop(InitApp.sContext, url2, mAppIntroduceSecondIv);
			mAppExplainFirstDesTv.setText(appDetailObject.getTaskSteps());
		}
	}

	public static BaseFragment newInstance(AppSummaryObject appObject) {
		DetailFragment fragment = new DetailFragment();
		Bundle arg = new Bundle();
		arg.putSerializable(TAG, appObject);
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public void onPointBalanceChange(float v) {

	}

	@Override
	public void onDownloadStart(int id) {
		// Shows the task steps from the summary, or null when the presenter holds no summary.
		ToastUtils.makeText(mPresenter.getDescription(), true);
		mProgressView.setVisibility(View.VISIBLE);
		// The button background is cleared while the progress view is visible.
		mDownloadTv.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onDownloadProgressUpdate(int id, long contentLength, long completeLength, int percent, long speed) {
		mProgressView.setProgress(percent);
		mDownloadTv.setText("下载进度" + percent + "%");
	}

	@Override
	public void onDownloadSuccess(int id) {
		// Success, failure and install each hide the progress view and restore the green button;
		// only failure resets the label to the download text.
		mProgressView.setVisibility(View.GONE);
		mDownloadTv.setText("继续体验");
		mDownloadTv.setBackgroundResource(R.drawable.green_btn);
	}

	@Override
	public void onDownloadFailed(int id) {
		mProgressView.setVisibility(View.GONE);
		mDownloadTv.setText("下载");
		mDownloadTv.setBackgroundResource(R.drawable.green_btn);
	}

	@Override
	public void onInstallSuccess(int id) {
		mProgressView.setVisibility(View.GONE);
		mDownloadTv.setText("继续体验");
		mDownloadTv.setBackgroundResource(R.drawable.green_btn);
	}

	@Override
	public void onDestroy() {
		PointsManager.getInstance(getContext()).unRegisterNotify(this);
		DiyOfferWallManager.getInstance(getContext()).removeListener(this);
		super.onDestroy();
	}
}
