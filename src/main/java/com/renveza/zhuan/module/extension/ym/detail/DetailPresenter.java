/*
 * Keeps the summary for one app, derives the header point figures from it, and fetches the full
 * detail from the offer-wall manager. getDetail must run first: getTotalPoints and getExtraPoints
 * read mAppSummaryObject without a check, and doDownload does nothing until a detail load has
 * succeeded and set mAppDetailObject. Both load failure callbacks route to the view's network
 * error display.
 */
package com.renveza.zhuan.module.extension.ym.detail;

import android.app.Activity;
import android.content.Context;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import ml.sd.ugt.os.df.AppDetailDataInterface;
import ml.sd.ugt.os.df.AppDetailObject;
import ml.sd.ugt.os.df.AppExtraTaskObject;
import ml.sd.ugt.os.df.AppExtraTaskObjectList;
import ml.sd.ugt.os.df.AppSummaryObject;
import ml.sd.ugt.os.df.DiyOfferWallManager;

public class DetailPresenter implements IDetail.Presenter {

	private IDetail.View mView;
	private AppSummaryObject mAppSummaryObject;
	private AppDetailObject mAppDetailObject;

	public DetailPresenter(IDetail.View view) {
		mView = view;
	}

	@Override
	public void doShowNetError() {
		if (mView != null) {
			mView.onShowNetError();
		}
	}

	@Override
	public void getDetail(AppSummaryObject appSummaryObject) {
		// Stored before the null check, so a null summary replaces any earlier one and makes
		// getDescription return null and isExistPackage return false.
		mAppSummaryObject = appSummaryObject;
		if (mAppSummaryObject == null) {
			return;
		}
		if (mView != null) {
			mView.onUpdateViewByObject(appSummaryObject);
		}
		DiyOfferWallManager.getInstance(InitApp.sContext).loadAppDetailData(appSummaryObject,
				new AppDetailDataInterface() {
					@Override
					public void onLoadAppDetailDataSuccess
							(Context context, final AppDetailObject appDetailObject) {
						// Saved before dispatch so doDownload can act once the detail has arrived.
						mAppDetailObject = appDetailObject;
						// Re-emitted on the Android main thread, so the view is updated there
						// whatever thread the callback runs on.
						Observable.just(appDetailObject).observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Consumer<AppDetailObject>() {
									@Override
									public void accept(AppDetailObject appDetailObject) throws Exception {
										if (mView != null) {
											mView.onUpdateViewByDetail(appDetailObject);
										}
									}
								});
					}

					@Override
					public void onLoadAppDetailDataFailed() {
						doShowNetError();
					}

					@Override
					public void onLoadAppDetailDataFailedWithErrorCode(int i) {
						doShowNetError();
					}
				});
	}

	@Override
	public int getTotalPoints() {
		int totalPoints = mAppSummaryObject.getPoints();
		AppExtraTaskObjectList extraTaskList = mAppSummaryObject.getExtraTaskList();
		if (extraTaskList != null && extraTaskList.size() > 0) {
			for (int i = 0; i < extraTaskList.size(); i++) {
				AppExtraTaskObject extraTaskObject = extraTaskList.get(i);
				// Only statuses 0 and 1 count; e.g. base 100 with tasks (status 0, 20), (status 2,
				// 30), (status 1, 10) gives 130.
				if (extraTaskObject.getStatus() == 0
						|| extraTaskObject.getStatus() == 1) {
					totalPoints += extraTaskObject.getPoints();
				}
			}
		}
		return totalPoints;
	}

	@Override
	public int getExtraPoints() {
		int totalPoints = 0;
		AppExtraTaskObjectList extraTaskList = mAppSummaryObject.getExtraTaskList();
		if (extraTaskList != null && extraTaskList.size() > 1) {
			// Starts at index 1 and ignores status; tasks 20, 30, 10 give 40, and a single task
			// gives 0.
			for (int i = 1; i < extraTaskList.size(); i++) {
				totalPoints += extraTaskList.get(i).getPoints();
			}
		}
		return totalPoints;
	}

	@Override
	public void doDownload(Activity activity) {
		// A tap before the detail has loaded is ignored.
		if (mAppDetailObject != null) {
			DiyOfferWallManager.getInstance(activity).openOrDownloadApp(activity, mAppDetailObject);
		}
	}

	@Override
	public String getDescription() {
		if (mAppSummaryObject != null) {
			return mAppSummaryObject.getTaskSteps();
		}
		return null;
	}

	@Override
	public boolean isExistPackage() {
		if (mAppSummaryObject == null) {
			return false;
		}
		String packageName = mAppSummaryObject.getPackageName();
		return Utils.isPackageExist(packageName);
	}
}
