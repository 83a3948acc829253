/*
 * Shows the offer list with pull-to-refresh. initView wires the refresh layout and builds the
 * adapter over mOldItems. initData shows loading and asks the presenter to load, and onRefresh
 * reloads without the loading indicator. Results come back through onDoSetAdapter.
 */
package com.renveza.zhuan.module.extension.zy.info;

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

public class ExtensionZyFragment extends BaseListFragment<IExtensionZy.Presenter> implements IExtensionZy.View, SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public void setPresenter(IExtensionZy.Presenter presenter) {
        mPresenter = presenter == null ? new ExtensionZyPresenter(this) : presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        SwipeRefreshHelper.config(mRefreshLayout);

        // The adapter wraps mOldItems itself, so later updates change that list in place instead
        // of replacing it.
        mAdapter = new MultiTypeAdapter(mOldItems);
        // Registers the item types this list can render on the adapter. Items of an unregistered
        // type cannot be bound.
        Register.registerZy(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    protected void initData() throws NullPointerException {
        onShowLoading();
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(List<?> list) {
        Items newItems = new Items();
        newItems.addAll(list);
        // The diff has to run before mOldItems is overwritten, since it compares the old contents
        // with the new ones to dispatch change notifications.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 15, mAdapter);
        // Clearing and refilling, rather than reassigning, keeps the adapter pointing at the same
        // list it was built with.
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static BaseFragment newInstance(){
        return new ExtensionZyFragment();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }

}
