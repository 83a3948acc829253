/*
 * Shows a list fetched by IncomeOwnPresenter in a RecyclerView. initView builds a multi-type
 * adapter over the inherited mOldItems list, initData starts the load, and onDoSetAdapter diffs
 * each new result against mOldItems before replacing its contents.
 */
package com.renveza.zhuan.module.income.own;

import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class IncomeOwnFragment extends BaseListFragment<IIncomeOwn.Presenter> implements IIncomeOwn.View {
    private static final String TAG = "IncomeOwnFragment";
    @Override
    public void setPresenter(IIncomeOwn.Presenter presenter) {
        // A null argument falls back to a new IncomeOwnPresenter, so initData can call mPresenter
        // safely.
        mPresenter = presenter == null ? new IncomeOwnPresenter(this) : presenter;

    }

    @Override
    protected void onDoSetAdapter(List<?> list) {
        Items newItems = new Items();
        newItems.addAll(list);
        // The diff must run before mOldItems is overwritten, because the adapter reads that same
        // list.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 2, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The adapter is backed by mOldItems itself, so the later clear and addAll calls change
        // what it shows.
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerIncomeRecord(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        mPresenter.onLoadData();
    }

    public static IncomeOwnFragment newInstance() {
        return new IncomeOwnFragment();
    }
}
