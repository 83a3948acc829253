/*
 * Shows the award entries for one level in a RecyclerView. newInstance stores the level under the
 * TAG key, and initData reads it back and asks the presenter to load. Result lists reach
 * onDoSetAdapter, which diffs them against mOldItems, the list the adapter renders, and then
 * replaces that list's contents.
 */
package com.renveza.zhuan.bean.income;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseListFragment;
import com.renveza.zhuan.module.income.award.IIncomeAward;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class IncomeAwardFragment extends BaseListFragment<IIncomeAward.Presenter> implements IIncomeAward.View {

    private static final String TAG = "IncomeAwardFragment";

    @Override
    public void setPresenter(IIncomeAward.Presenter presenter) {
        // A null presenter is replaced by a new IncomeAwardPresenter bound to this view, so
        // mPresenter is set after this call.
        mPresenter = presenter == null ? new IncomeAwardPresenter(this) : presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerIncomeAward(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException{
        // getArguments() is null when the fragment was not built through newInstance. A missing
        // key reads as level 0.
        int level = getArguments().getInt(TAG);
        mPresenter.loadData(level);
    }

    @Override
    protected void onDoSetAdapter(List<?> items) {
        Items newItems = new Items();
        newItems.addAll(items);
        // The diff gets both lists before mOldItems is touched; clearing it first would leave
        // nothing to compare against.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 10, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static Fragment newInstance(int level){
        Fragment fragment = new IncomeAwardFragment();
        Bundle arg = new Bundle();
        arg.putInt(TAG, level);
        fragment.setArguments(arg);
        return fragment;
    }
}
