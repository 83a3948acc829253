/*
 * Binds an invite-count leaderboard row with the same layout and shared ViewHolder as the income
 * ranking. Only the total differs: it shows invite_cnt followed by "人", so 12 reads "12人".
 */
package com.renveza.zhuan.binder.rank_record;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.rank_record.RankInviteBean;

import me.drakeet.multitype.ItemViewBinder;

public class RankInviteViewBinder extends ItemViewBinder<RankInviteBean.ListBean, ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rank_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RankInviteBean.ListBean item) {
        int position;
        // Position 0 gets the first-place styling and so on, so items must arrive already sorted
        // by rank.
        position = holder.getAdapterPosition();
        holder.setRankPosition(position);
        holder.mRankNameTv.setText(item.getNickname());
        holder.mRankTotalTv.setText(item.getInvite_cnt() + "人");
    }
}
