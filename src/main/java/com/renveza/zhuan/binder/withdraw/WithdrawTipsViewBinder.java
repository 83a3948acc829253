/*
 * Inflates a fixed tips row for the withdrawal list. Nothing from the ItemTips item is bound, so
 * the row shows whatever item_withdraw_tips defines.
 */
package com.renveza.zhuan.binder.withdraw;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;

import me.drakeet.multitype.ItemViewBinder;

public class WithdrawTipsViewBinder extends ItemViewBinder<WithdrawDetailBean.ItemTips, WithdrawTipsViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_withdraw_tips, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Binds nothing, so every tips row looks the same whatever ItemTips instance it holds.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WithdrawDetailBean.ItemTips item) {
    }

    /**
     * Holds the tips TextView found in the inflated layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTipsTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTipsTv = itemView.findViewById(R.id.tips);
        }
    }
}
