/*
 * Pull-to-refresh list of offer-wall entries. initData shows loading, calls AppConnect initAdInfo,
 * then asks the presenter to load, and a swipe calls loadData again. Each list that reaches
 * onDoSetAdapter is diffed against mOldItems, which the adapter displays.
 */
package com.renveza.zhuan.module.extension.ym.info;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.renveza.zhuan.AppConnect;
import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.SwipeRefreshHelper;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ExtensionMFragment extends BaseListFragment<IExtensionM.Presenter>
		implements IExtensionM.View, SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout mSwipeRefreshLayout;

	@Override
	public void setPresenter(IExtensionM.Presenter presenter) {
		mPresenter = (presenter == null) ? new ExtensionMPresenter(this) : presenter;
	}

	@Override
	protected int attachLayoutId() {
		return R.layout.fragment_extension;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		SwipeRefreshHelper.config(mSwipeRefreshLayout);
		// The adapter wraps mOldItems itself, so later updates must change that same list in place
		// rather than assign a new one.
		mAdapter = new MultiTypeAdapter(mOldItems);
		Register.registerExtensionM(mAdapter);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	protected void initData() throws NullPointerException {
		onShowLoading();
		AppConnect.getInstance(InitApp.sContext).initAdInfo();
		mPresenter.loadData();
	}

	@Override
	protected void onDoSetAdapter(List<?> list) {
		// Stops the refresh spinner whenever a list is delivered.
		mSwipeRefreshLayout.setRefreshing(false);
		Items newItems = new Items();
		newItems.addAll(list);
		// The diff runs before mOldItems is overwritten, since it compares the old contents with
		// the new ones.
		DiffCallback.notifyDataSetChanged(mOldItems, newItems, 12, mAdapter);
		mOldItems.clear();
		mOldItems.addAll(newItems);
	}

	public static BaseFragment newInstance() {
		return new ExtensionMFragment();
	}

	@Override
	public void onRefresh() {
		mPresenter.loadData();
	}
}
