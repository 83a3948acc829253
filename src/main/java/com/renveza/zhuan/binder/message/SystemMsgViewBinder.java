/*
 * Binds system message rows in item_system_msg: the title and time come straight from the
 * MessageBean.ListBean, and a status flag picks which read-state icon the row shows. Binding keeps
 * no state beyond the views cached in the ViewHolder, so each call rewrites the title, time and
 * icon.
 */
package com.renveza.zhuan.binder.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.message.MessageBean;

import me.drakeet.multitype.ItemViewBinder;

public class SystemMsgViewBinder extends ItemViewBinder<MessageBean.ListBean,SystemMsgViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_system_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageBean.ListBean item) {
        holder.mTitleTv.setText(item.getTitle());
        holder.mTimeTv.setText(item.getTime());
        // A status of exactly 1 shows msg_read_no; any other value, including 0 or an unexpected
        // code, shows msg_read_yes. Both branches set the image, so a recycled row never keeps the
        // previous item's icon.
        if (item.getStatus() == 1) {
            holder.mMsgReadIv.setImageResource(R.mipmap.msg_read_no);
        } else {
            holder.mMsgReadIv.setImageResource(R.mipmap.msg_read_yes);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private ImageView mMsgReadIv;
        private TextView mTitleTv;
        private TextView mTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
            mMsgReadIv = itemView.findViewById(R.id.msg_read);
            mTitleTv = itemView.findViewById(R.id.msg_title);
            mTimeTv = itemView.findViewById(R.id.msg_time);
        }
    }
}
