/*
 * Loads the invite ranking for the current user's uid and delivers its rows to the view. A nonzero
 * errno is thrown as ApiException and handled by ErrorConsumer; otherwise the user's rank goes out
 * on RxBus under "RankFragment" with type 1, which tells it apart from the income ranking's type
 * 0.
 */
package com.renveza.zhuan.module.rank.invite;

import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.rank_record.RankInviteBean;
import com.renveza.zhuan.module.rank.RankFragment;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class InvitePresenter implements IInvite.Presenter {

	private IInvite.View mView;

	public InvitePresenter(IInvite.View view) {
		mView = view;
	}

	@Override
	public void doShowNetError() {
	}

	@Override
	public void loadData() {
		RetrofitFactory.getRetrofit().create(IApi.class)
				.getInviteTop(UserManager.getInstance().getUid())
				.map(new Function<RankInviteBean, List<RankInviteBean.ListBean>>() {
					@Override
					public List<RankInviteBean.ListBean> apply(RankInviteBean rankInviteBean) throws Exception {
						if (rankInviteBean.getErrno() != 0) {
							throw new ApiException(rankInviteBean.getErrno(), rankInviteBean.getErrmsg());
						}
						RankFragment.Rank rank = new RankFragment.Rank(1, rankInviteBean.getRank());
						RxBus.getInstance().post("RankFragment", rank);
						return rankInviteBean.getList();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<RankInviteBean.ListBean>>() {
					@Override
					public void accept(List<RankInviteBean.ListBean> listBeans) throws Exception {
						if (mView != null) {
							// Null or empty rows are reported through onShowNetError.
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
