/*
 * Renders one invite record row in a MultiType RecyclerView list from an InviteBean.ListBean.
 * onCreateViewHolder inflates item_invite_record, the ViewHolder looks up its views once, and then
 * onBindViewHolder fills in the name, time, earned amount and avatar for each item it is given.
 * The holder keeps no state beyond its view references, so every bind overwrites all the fields it
 * shows.
 */
package com.renveza.zhuan.binder.invite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.invite.InviteBean;
import com.renveza.zhuan.utils.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class InviteViewBinder extends ItemViewBinder<InviteBean.ListBean, InviteViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_invite_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InviteBean.ListBean item) {
        Context context = holder.itemView.getContext();
        holder.mInviteNameTv.setText(item.getNickname());
        holder.mInviteTimeTv.setText(item.getTime());
        // The amount sits between a fixed prefix and suffix, so an amount of 50 reads "ta已赚:50金币".
        holder.mInvitePriceTv.setText("ta已赚:" + item.getAmount() + "金币");
        // R.mipmap.headpic is passed as both trailing image resources, and the avatar URL is
        // loaded centre-cropped into mInviteIv using the row's context.
        ImageLoader.loadCenterCrop(context, item.getHeadimgurl(), holder.mInviteIv, R.mipmap.headpic, R.mipmap.headpic);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mInviteNameTv;
        private ImageView mInviteIv;
        private TextView mInvitePriceTv;
        private TextView mInviteTimeTv;
        private View mInviteReplyIv;

        /**
         * Views are found once here so that binding does no repeated lookups; each id must exist
         * in item_invite_record or its field stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mInviteIv = itemView.findViewById(R.id.invite_image);
            mInvitePriceTv = itemView.findViewById(R.id.invite_app_price);
            mInviteNameTv = itemView.findViewById(R.id.invite_name);
            mInviteTimeTv = itemView.findViewById(R.id.invite_time);
            mInviteReplyIv = itemView.findViewById(R.id.invite_reply);
        }
    }

}
