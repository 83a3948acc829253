/*
 * Shows one page of third-party task orders, filtered by a status number passed in through
 * newInstance. initData hands that number to the presenter as its task type and then asks it to
 * load. Each new result is diffed against the current items before it replaces them.
 */
package com.renveza.zhuan.module.extension.task_third.list;

import android.os.Bundle;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TaskThirdListFragment
        extends BaseListFragment<IList.Presenter>
        implements IList.View {
    private static final String TAG = "TaskThirdListFragment";

    @Override
    protected void onDoSetAdapter(List<?> list) {
        // DiffCallback is given both the old and the new items, so mOldItems is replaced only
        // after the update has been dispatched. mOldItems is also the adapter's backing list, so
        // the adapter ends up holding the new items.
        Items newItems = new Items();
        newItems.addAll(list);
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 18, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    @Override
    protected void initData() throws NullPointerException {
        // Reads the value that newInstance stored under TAG; the task type must be set before
        // requestData, which does nothing while it is -1.
        int task_type = getArguments().getInt(TAG);
        mPresenter.setTaskType(task_type);
        mPresenter.requestData();
    }

    @Override
    public void setPresenter(IList.Presenter presenter) {
        // Falls back to a new TaskThirdListPresenter bound to this fragment when none is supplied.
        mPresenter = presenter == null ? new TaskThirdListPresenter(this) : presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerThirdOrder(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    public static BaseFragment newInstance(int status) {
        TaskThirdListFragment fragment = new TaskThirdListFragment();
        Bundle args = new Bundle();
        args.putInt(TAG, status);
        fragment.setArguments(args);
        return fragment;
    }
}
