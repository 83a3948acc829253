package com.renveza.zhuan.module.extension.ym.info;

import android.content.Context;

import com.renveza.zhuan.InitApp;

import java.util.ArrayList;
import java.util.List;

import ml.sd.ugt.os.df.AppSummaryDataInterface;
import ml.sd.ugt.os.df.AppSummaryObject;
import ml.sd.ugt.os.df.AppSummaryObjectList;
import ml.sd.ugt.os.df.DiyOfferWallManager;

/**
 * Loads offer-wall entries with a fixed request type, up to PER_PAGE per request, into mList.
 */
public class ExtensionMPresenter implements IExtensionM.Presenter {

	private static final int REQUEST_TYPE = 4;

	private IExtensionM.View mView;
	private int mPage;
	private List<AppSummaryObject> mList;
	private static final int PER_PAGE = 50;

	public ExtensionMPresenter(IExtensionM.View view) {
		mView = view;
		mPage = 1;
		mList = new ArrayList<>();
	}

	@Override
	public void doShowNetError() {
		if (mView != null) {
			mView.onShowNetError();
		}
	}

	@Override
	public void loadData() {
		DiyOfferWallManager.getInstance(InitApp.sContext).loadOfferWallAdList(REQUEST_TYPE, mPage, PER_PAGE,
				new AppSummaryDataInterface() {
					@Override
					public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList appSummaryObjectList) {
						updateAdList(appSummaryObjectList);
					}

					@Override
					public void onLoadAppSumDataFailed() {
						doShowNetError();
					}

					@Override
					public void onLoadAppSumDataFailedWithErrorCode(int i) {
						doShowNetError();
					}
		});
	}

	private void updateAdList(AppSummaryObjectList adList) {
		// A null or empty result is reported the same way as a network error.
		if (adList == null || adList.isEmpty()) {
			if (mView != null) {
				mView.onShowNetError();
			}
			return;
		}
		// Each load (the first and every refresh) asks for the same page, so its answer replaces
		// the list, also when two loads overlap.
		mList.clear();
		int count = mList.size();
		int newCount = adList.size();
		for (int i = 0; i < newCount; i ++) {
			mList.add(adList.get(i));
		}
		if (mView != null) {
			mView.onSetAdapter(mList);
		}
		if (count == mList.size()) {
			if (mView != null) {
				mView.onShowNoMore();
			}
		}
	}
}
