/*
 * Shows one level of invite records in a RecyclerView. newInstance stores the level in the
 * arguments Bundle under the TAG key, and initData reads it back, hands it to the presenter and
 * starts the load. onDoSetAdapter diffs each result against mOldItems, the list that backs the
 * adapter.
 */
package com.renveza.zhuan.module.invite.record;

import android.os.Bundle;
import android.view.View;

import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.module.base.BaseListFragment;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class InviteRecordFragment extends BaseListFragment<IInviteRecord.Presenter> implements IInviteRecord.View {

    private static final String TAG = "InviteRecordFragment";
    @Override
    public void setPresenter(IInviteRecord.Presenter presenter) {
        // A null argument falls back to a new InviteRecordPresenter, so initData can use
        // mPresenter directly.
        mPresenter = presenter == null ? new InviteRecordPresenter(this) : presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The adapter shares mOldItems, so updating that list in onDoSetAdapter changes what is
        // displayed.
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerInviteRecord(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        // getArguments() is null for a fragment not built by newInstance, and getInt returns 0
        // when the key is absent.
        int level = getArguments().getInt(TAG);
        // The level must be set before loadData, which reads it for the request.
        mPresenter.setLevel(level);
        mPresenter.loadData();
    }

    @Override
    protected void onDoSetAdapter(List<?> list) {
        Items newItems = new Items();
        newItems.addAll(list);
        // The diff must run before mOldItems is replaced, since the adapter still reads the old
        // contents.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 6, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static InviteRecordFragment newInstance(int level) {
        InviteRecordFragment fragment = new InviteRecordFragment();
        Bundle arg = new Bundle();
        // TAG doubles as the argument key and must match the key read in initData.
        arg.putInt(TAG, level);
        fragment.setArguments(arg);
        return fragment;
    }
}
