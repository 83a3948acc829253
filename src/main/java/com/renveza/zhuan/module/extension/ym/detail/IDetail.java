/*
 * Contract for the app detail screen: the presenter loads data and computes point figures, and the
 * view receives the summary first and the loaded detail later.
 */
package com.renveza.zhuan.module.extension.ym.detail;

import android.app.Activity;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import ml.sd.ugt.os.df.AppDetailObject;
import ml.sd.ugt.os.df.AppSummaryObject;

public interface IDetail {
	interface View extends IBaseView<Presenter> {
		void onUpdateViewByObject(AppSummaryObject appObject);
		void onUpdateViewByDetail(AppDetailObject appDetailObject);
	}
	interface Presenter extends IBasePresenter {
		void getDetail(AppSummaryObject appSummaryObject);
		int getTotalPoints();
		int getExtraPoints();
		void doDownload(Activity activity);
		String getDescription();
		boolean isExistPackage();
	}
}
