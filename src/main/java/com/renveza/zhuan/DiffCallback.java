package com.renveza.zhuan;

import android.support.v7.util.DiffUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Diffs the list an adapter shows against its next list. Call it before the adapter's list is
 * refilled.
 */
public class DiffCallback extends DiffUtil.Callback {
    private final List<?> mOldItems;
    private final List<?> mNewItems;

    private DiffCallback(List<?> oldItems, List<?> newItems) {
        mOldItems = oldItems;
        mNewItems = newItems;
    }

    /**
     * type names the calling list; every list compares its rows with equals().
     */
    public static void notifyDataSetChanged(List<?> oldItems, List<?> newItems, int type, MultiTypeAdapter adapter) {
        DiffUtil.calculateDiff(new DiffCallback(oldItems, newItems)).dispatchUpdatesTo(adapter);
    }

    @Override
    public int getOldListSize() {
        return mOldItems.size();
    }

    @Override
    public int getNewListSize() {
        return mNewItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = mOldItems.get(oldItemPosition);
        return oldItem != null && oldItem.equals(mNewItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
