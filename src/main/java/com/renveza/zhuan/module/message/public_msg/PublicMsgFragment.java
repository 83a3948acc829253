/*
 * Shows the public message list in a recycler view whose adapter reads mOldItems directly. The
 * presenter's loadData results arrive through onDoSetAdapter, which first notifies the adapter of
 * the difference between the held and new items. It then overwrites mOldItems in place, so the
 * adapter keeps the same backing list.
 */
package com.renveza.zhuan.module.message.public_msg;

import android.support.v4.app.Fragment;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PublicMsgFragment extends BaseListFragment<IPublicMsg.Presenter> implements IPublicMsg.View {

    @Override
    public void setPresenter(IPublicMsg.Presenter presenter) {
        // A null presenter falls back to a PublicMsgPresenter bound to this view.
        mPresenter = presenter == null ? new PublicMsgPresenter(this) : presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerPublicMsg(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(List<?> list) {
        Items newItems = new Items();
        newItems.addAll(list);
        // The diff runs while mOldItems still holds the old rows; overwriting them first would
        // leave nothing to compare against.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 8, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static Fragment newInstance() {
        return new PublicMsgFragment();
    }

}
