/*
 * Shows a pull-to-refresh list of survey items loaded by the presenter. initData shows the loading
 * state and asks the presenter to load, and a swipe triggers the same load. onDoSetAdapter diffs a
 * new list against the items already shown, notifies the adapter of the changes, and then makes
 * the new list the baseline.
 */
package com.renveza.zhuan.module.extension.tt;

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

public class ExtensionTtFragment extends BaseListFragment<IExtensionTt.Presenter> implements IExtensionTt.View, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public void setPresenter(IExtensionTt.Presenter presenter) {
        mPresenter = presenter == null ? new ExtensionTtPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        SwipeRefreshHelper.config(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);

        // The adapter wraps mOldItems itself, so the contents of that list are what it displays;
        // item types are registered before the adapter is attached to the RecyclerView.
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerExtensionTt(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        onShowLoading();
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(final List<?> list) {
        // The adapter and the refresh indicator are UI objects, so the update is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the spinner whether the request came from a swipe or from the first load.
                mRefreshLayout.setRefreshing(false);
                Items newItems = new Items();
                newItems.addAll(list);
                // The diff must run before mOldItems is overwritten, because it needs the previous
                // contents to work out which rows changed.
                DiffCallback.notifyDataSetChanged(mOldItems, newItems, 13,
                        mAdapter);
                // mOldItems is cleared and refilled in place, not reassigned, so the adapter keeps
                // reading the same list it was built with.
                mOldItems.clear();
                mOldItems.addAll(newItems);
            }
        });
    }


    public static BaseFragment newInstance() {
        return new ExtensionTtFragment();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }
}
