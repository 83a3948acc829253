/*
 * Shows a fixed end-of-list row for message lists: a LoadingEndBean item maps to the item_msg_end
 * layout, and binding has nothing to do because that row shows no item data.
 */
package com.renveza.zhuan.binder.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.LoadingEndBean;

import me.drakeet.multitype.ItemViewBinder;

public class MsgLoadingEndViewBinder extends ItemViewBinder<LoadingEndBean, MsgLoadingEndViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_msg_end, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Left empty because the inflated layout is static; any per-item data for the end row would
     * have to be set here.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoadingEndBean item) {

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
