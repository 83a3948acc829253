/*
 * Contract for the list screen: loadData serves both the first load and each refresh.
 */
package com.renveza.zhuan.module.extension.ym.info;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IExtensionM {
	interface View extends IBaseListView<Presenter> {

	}
	interface Presenter extends IBasePresenter {
		void loadData();
	}
}
