/*
 * List fragment for exchange records: it builds a multi-type adapter over mOldItems, asks its
 * presenter to load data, and applies each result list by diffing it against the items already
 * shown.
 */
package com.renveza.zhuan.module.exchange_record;

import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ExchangeRecordFragment extends BaseListFragment<IExchangeRecord.Presenter>
        implements IExchangeRecord.View {
    @Override
    public void setPresenter(IExchangeRecord.Presenter presenter) {
        // A null presenter gets a default ExchangeRecordPresenter bound to this fragment.
        mPresenter = presenter == null ? new ExchangeRecordPresenter(this):presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerExchangeRecord(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(List<?> items) {
        // The results are copied into a fresh Items so the diff compares old against new;
        // mOldItems is then refilled in place because it is the list the adapter was built over in
        // initView.
        Items newItems = new Items();
        newItems.addAll(items);
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 7, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static BaseFragment newInstance(){
        return new ExchangeRecordFragment();
    }
}
