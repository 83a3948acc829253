/*
 * Loads the income ranking for the current user's uid and hands the rows to the view. A nonzero
 * errno in the response becomes an ApiException that ends in ErrorConsumer; on success the user's
 * own rank is posted on RxBus under "RankFragment" with type 0 before the list is returned.
 */
package com.renveza.zhuan.module.rank.income;

import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.rank_record.RankIncomeBean;
import com.renveza.zhuan.module.rank.RankFragment;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class RankIncomePresenter implements IRankIncome.Presenter {

	private IRankIncome.View mView;

	public RankIncomePresenter(IRankIncome.View view) {
		mView = view;
	}

	@Override
	public void doShowNetError() {
		if (mView != null) {
			mView.onShowNetError();
		}
	}

	@Override
	public void loadData() {
		RetrofitFactory.getRetrofit().create(IApi.class)
				.getIncomeTop(UserManager.getInstance().getUid())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Function<RankIncomeBean, List<RankIncomeBean.ListBean>>() {
					@Override
					public List<RankIncomeBean.ListBean> apply(RankIncomeBean rankIncomeBean) throws Exception {
						if (rankIncomeBean.getErrno() != 0)
							throw new ApiException(rankIncomeBean.getErrno(), rankIncomeBean.getErrmsg());
						// The first observeOn puts this mapping, including the RxBus post, on the
						// main thread.
						RankFragment.Rank rank = new RankFragment.Rank(0, rankIncomeBean.getRank());
						RxBus.getInstance().post("RankFragment", rank);
						return rankIncomeBean.getList();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<RankIncomeBean.ListBean>>() {
					@Override
					public void accept(List<RankIncomeBean.ListBean> listBeans) throws Exception {
						if (mView != null) {
							// A null or empty list is shown as a network error rather than as an
							// empty table.
							if (listBeans == null || listBeans.isEmpty()) {
								mView.onShowNetError();
							} else {
								mView.onSetAdapter(listBeans);
							}
						}
					}
				}, new ErrorConsumer(mView));
	}
}
