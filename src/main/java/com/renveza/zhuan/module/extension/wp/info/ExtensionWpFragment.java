/*
 * Shows the ad list in a pull-to-refresh RecyclerView: initData and each pull call the presenter's
 * loadData, which answers with a list for onDoSetAdapter or with onShowOffers. mOldItems backs the
 * adapter and is replaced in place after each diff, so it holds the list last shown. When offers
 * are asked for, the screen posts to "HomeTabLayout" and closes.
 */
package com.renveza.zhuan.module.extension.wp.info;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.SwipeRefreshHelper;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ExtensionWpFragment extends BaseListFragment<IExtensionWp.Presenter> implements IExtensionWp.View, SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void setPresenter(IExtensionWp.Presenter presenter) {
        mPresenter = presenter == null ? new ExtensionPresenter(this) : presenter;
    }

    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        SwipeRefreshHelper.config(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter wraps mOldItems itself, so changes to that list are what the adapter sees.
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerExtensionWp(mAdapter);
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
    protected void onDoSetAdapter(final List<?> list) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
                Items newItems = new Items();
                newItems.addAll(list);
                // The diff runs against the old contents first, and only then is mOldItems
                // overwritten; reversing the order would compare the new list with itself.
                DiffCallback.notifyDataSetChanged(mOldItems, newItems, 14, mAdapter);
                mOldItems.clear();
                mOldItems.addAll(newItems);
            }
        });
    }

    public static BaseFragment newInstance() {
        return new ExtensionWpFragment();
    }

    @Override
    public void onShowOffers() {
        // Posts true on "HomeTabLayout" and then finishes this activity.
        RxBus.getInstance().post("HomeTabLayout", true);
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }
}
