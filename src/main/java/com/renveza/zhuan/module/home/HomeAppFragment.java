/*
 * Shows loaded items in a RecyclerView with pull-to-refresh. initView wires the refresh layout and
 * a MultiTypeAdapter built over mOldItems. initData shows the loading state and asks the presenter
 * to load, and a pull triggers the same load. Loaded items arrive in onDoSetAdapter, which stops
 * the refresh indicator, diffs them against mOldItems into the adapter, then copies them into
 * mOldItems.
 */
package com.renveza.zhuan.module.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.SwipeRefreshHelper;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;
import com.renveza.zhuan.module.extension.task_third.IExtensionTd;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeAppFragment extends BaseListFragment<IExtensionTd.Presenter> implements IExtensionTd.View, SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void setPresenter(IExtensionTd.Presenter presenter) {
        // Falls back to a HomeAppPresenter bound to this view when none is given, so this call
        // never leaves mPresenter null.
        mPresenter = (presenter == null) ? new HomeAppPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        SwipeRefreshHelper.config(mSwipeRefreshLayout);
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerHomeApp(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        onShowLoading();
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(List<?> items) {
        mSwipeRefreshLayout.setRefreshing(false);
        Items newItems = new Items();
        newItems.addAll(items);
        // The diff needs the previous contents as its baseline, so it runs before mOldItems is
        // cleared and refilled with the new items.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 19, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static BaseFragment newInstance() {
        return new HomeAppFragment();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }
}
