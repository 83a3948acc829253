/*
 * Shows a pull-to-refresh list of third-party task rows loaded by an IExtensionTd presenter, by
 * default ExtensionTdPresenter. initData shows the loading state, then loads, and onRefresh
 * reloads. onDoSetAdapter stops the spinner, diffs the new rows against mOldItems and copies them
 * in.
 */
package com.renveza.zhuan.module.extension.task_third;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.SwipeRefreshHelper;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ExtensionTdFragment extends BaseListFragment<IExtensionTd.Presenter> implements IExtensionTd.View, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void setPresenter(IExtensionTd.Presenter presenter) {
        // A null presenter falls back to a new ExtensionTdPresenter bound to this view.
        mPresenter = presenter == null ? new ExtensionTdPresenter(this) : presenter;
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
        // mOldItems is the adapter's live backing list, so it is cleared and refilled in place
        // after each diff.
        mAdapter = new MultiTypeAdapter(mOldItems);
        // 注册到分发适配器
        Register.registerExtensionTd(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        onShowLoading();
        mPresenter.loadData();

    }

    @Override
    protected void onDoSetAdapter(final List<?> list) {
        // Runs with no UI-thread hop; the default presenter already delivers on the main thread.
        mSwipeRefreshLayout.setRefreshing(false);
        Items newItems = new Items();
        newItems.addAll(list);
        // mOldItems still holds the previous rows here, so the diff compares old with new before
        // the copy.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 20, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static BaseFragment newInstance() {
        return new ExtensionTdFragment();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }
}
