/*
 * Shows the invite ranking list, building an InvitePresenter when setPresenter gets null and
 * drawing rows through a MultiTypeAdapter, registered for invite items, over mOldItems.
 */
package com.renveza.zhuan.module.rank.invite;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class RankInviteFragment extends BaseListFragment<IInvite.Presenter> implements IInvite.View {


	@Override
	public void setPresenter(IInvite.Presenter presenter) {
		mPresenter = presenter == null ? new InvitePresenter(this) : presenter;
	}

	@Override
	protected void initView(android.view.View view) {
		super.initView(view);
		mAdapter = new MultiTypeAdapter(mOldItems);
		Register.registerRankInvite(mAdapter);
		mRecyclerView.setAdapter(mAdapter);
	}



	@Override
	protected void initData() throws NullPointerException {
		mPresenter.loadData();
	}

	@Override
	protected void onDoSetAdapter(List<?> data) {

		Items newItems = new Items();
		newItems.addAll(data);
		// mOldItems is the adapter's own list, so the diff must be sent while it still holds the
		// old rows; it is then refilled from data, which has the same contents as newItems.
		DiffCallback.notifyDataSetChanged(mOldItems,newItems,11,mAdapter);
		mOldItems.clear();
		mOldItems.addAll(data);

	}

	public static RankInviteFragment newInstance() {
		return new RankInviteFragment();
	}
}
