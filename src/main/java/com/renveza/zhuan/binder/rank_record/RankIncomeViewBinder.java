/*
 * Binds an income leaderboard row using this package's shared ViewHolder and the item_rank_record
 * layout. The holder styles the row by its adapter position, and then the nickname and the amount
 * followed by "金币" are shown.
 */
package com.renveza.zhuan.binder.rank_record;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.rank_record.RankIncomeBean;

import me.drakeet.multitype.ItemViewBinder;

public class RankIncomeViewBinder extends ItemViewBinder<RankIncomeBean.ListBean, ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rank_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RankIncomeBean.ListBean item) {
        int position;
        // The rank comes from the adapter position rather than from the item, so the list order
        // itself defines the ranking shown.
        position = holder.getAdapterPosition();
        holder.setRankPosition(position);
        holder.mRankNameTv.setText(item.getNickname());
        holder.mRankTotalTv.setText(item.getAmount() + "金币");
    }
}
