/*
 * Shows the income ranking as a list: setPresenter supplies a RankIncomePresenter when none is
 * given, initView binds a MultiTypeAdapter over mOldItems, initData asks the presenter to load,
 * and onDoSetAdapter receives the rows it delivers.
 */
package com.renveza.zhuan.module.rank.income;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class RankIncomeFragment extends BaseListFragment<IRankIncome.Presenter> implements IRankIncome.View {

	private static final String TAG = "RankIncomeFragment";


	@Override
	public void setPresenter(IRankIncome.Presenter presenter) {
		mPresenter = presenter == null ? new RankIncomePresenter(this) : presenter;
	}

	@Override
	protected void initView(android.view.View view) {
		super.initView(view);
		mAdapter = new MultiTypeAdapter(mOldItems);
		Register.registerRankIncomeRecord(mAdapter);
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
		// The adapter was built over mOldItems, so the diff against the new rows is dispatched
		// first and only then is mOldItems overwritten; clearing it beforehand would leave nothing
		// to compare.
		DiffCallback.notifyDataSetChanged(mOldItems,newItems,3,mAdapter);
		mOldItems.clear();
		mOldItems.addAll(newItems);

	}

	public static RankIncomeFragment newInstance() {
		return new RankIncomeFragment();
	}
}
