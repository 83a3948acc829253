/*
 * Declares the contract for the income ranking list, where the presenter's loadData fills a list
 * view.
 */
package com.renveza.zhuan.module.rank.income;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IRankIncome {
	interface View extends IBaseListView<Presenter>{

	}

	interface Presenter extends IBasePresenter {
		void loadData();
	}
}
