/*
 * Binds public message rows: each MessageBean.ListBean shows its title and time in item_msg, and
 * tapping the row opens MessageDetailActivity for that message. The ViewHolder caches the two text
 * views. The click listener is reattached on every bind, so a recycled row always opens the item
 * it currently shows.
 */
package com.renveza.zhuan.binder.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.module.message.detail.MessageDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class PublicMsgViewBinder extends ItemViewBinder<MessageBean.ListBean,PublicMsgViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final MessageBean.ListBean item) {
        holder.mMsgTitleTv.setText(item.getTitle());
        holder.mMsgTimeTv.setText(item.getTime());
        // item is final so this anonymous listener can capture it; launch receives the tapped
        // view's context, the message and the constant 2.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailActivity.launch(v.getContext(),item,2);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mMsgTimeTv;
        private TextView mMsgTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mMsgTimeTv = itemView.findViewById(R.id.msg_time);
            mMsgTitleTv = itemView.findViewById(R.id.msg_title);
        }
    }
}
