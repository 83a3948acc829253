/*
 * List fragment that shows the rows built by AppListPresenter through a MultiTypeAdapter, whose
 * item binders come from Register.registerAppList. initData asks the presenter to load, and each
 * delivered list is diffed into mOldItems.
 */
package com.renveza.zhuan.module.app_list;

import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AppListFragment extends BaseListFragment<IAppList.Presenter> implements IAppList.View {


    @Override
    protected void initView(View v) {
        super.initView(v);
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerAppList(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(IAppList.Presenter presenter) {
        mPresenter = presenter == null ? new AppListPresenter(this) : presenter;
    }

    @Override
    protected void initData() throws NullPointerException {
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(List<?> items) {
        // The incoming list is copied, diffed against mOldItems to notify the adapter, and only
        // then copied back into mOldItems, the list the adapter was built on. Clearing mOldItems
        // first would leave nothing to diff against.
        Items newItems = new Items();
        newItems.addAll(items);
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 4, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static AppListFragment newInstance() {
        return new AppListFragment();
    }
}
