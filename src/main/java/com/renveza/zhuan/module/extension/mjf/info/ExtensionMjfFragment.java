/*
 * Shows a pull-to-refresh list whose rows come from an IExtensionMjf presenter, by default
 * ExtensionMjfPresenter. initView builds the adapter over mOldItems. initData and onRefresh then
 * ask the presenter to load. Results arrive in onDoSetAdapter, which diffs them against mOldItems
 * and copies them in.
 */
package com.renveza.zhuan.module.extension.mjf.info;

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

public class ExtensionMjfFragment extends BaseListFragment<IExtensionMjf.Presenter> implements IExtensionMjf.View, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void setPresenter(IExtensionMjf.Presenter presenter) {
        // A null presenter falls back to a new ExtensionMjfPresenter bound to this view.
        mPresenter = presenter == null ? new ExtensionMjfPresenter(this) : presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        SwipeRefreshHelper.config(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter wraps mOldItems itself, so onDoSetAdapter must update that list in place
        // rather than replace it.
        mAdapter = new MultiTypeAdapter(mOldItems);
        // 注册到分发适配器
        Register.registerAppMjf(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        onShowLoading();
        mPresenter.loadData();

    }

    @Override
    protected void onDoSetAdapter(final List<?> list) {
        // Posted to the UI thread, so the spinner, diff and adapter notifications run there
        // whatever thread calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                Items newItems = new Items();
                newItems.addAll(list);
                DiffCallback.notifyDataSetChanged(mOldItems, newItems, 16, mAdapter);
                mOldItems.clear();
                mOldItems.addAll(newItems);
            }
        });
    }

    public static BaseFragment newInstance() {
        return new ExtensionMjfFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }
}
