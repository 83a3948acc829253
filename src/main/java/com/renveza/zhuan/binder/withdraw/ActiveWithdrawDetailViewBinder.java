/*
 * Draws one withdrawal amount option in the active-withdrawal list. It shows the yuan value, the
 * coin cost, red or gray styling depending on the item's selected flag, and a status view when
 * allow_cash equals 1. Selection is not changed here. A tap posts the option's index on RxBus
 * under Active_WithdrawFragment_position, and the subscriber to that tag is left to update
 * selection.
 */
package com.renveza.zhuan.binder.withdraw;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;

import me.drakeet.multitype.ItemViewBinder;

public class ActiveWithdrawDetailViewBinder extends ItemViewBinder<WithdrawDetailBean.ActiveCash, ActiveWithdrawDetailViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_withdraw_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull WithdrawDetailBean.ActiveCash item) {

        // For example, cash_limit_cny 10 and cash_limit 10000 render as 10元 and (10000金币).
        holder.mQualityTv.setText(item.getCash_limit_cny() + "元");
        holder.mAmountTv.setText("(" + item.getCash_limit() + "金币)");
        Resources res = holder.itemView.getResources();
        // Both branches set both text colors and the background, so a recycled row never keeps the
        // other state's styling.
        if (item.isSelected()) {
            holder.mQualityTv.setTextColor(ResourcesCompat.getColor(res, R.color.material_red, null));
            holder.mAmountTv.setTextColor(ResourcesCompat.getColor(res, R.color.material_red, null));
            holder.mLayout.setBackgroundResource(R.drawable.withdraw_red);
        } else {
            holder.mQualityTv.setTextColor(ResourcesCompat.getColor(res, R.color.gray_disable, null));
            holder.mAmountTv.setTextColor(ResourcesCompat.getColor(res, R.color.gray_disable, null));
            holder.mLayout.setBackgroundResource(R.drawable.gray_corner);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the adapter position minus one, so one adapter item comes before
                // the options here, while WithdrawDetailViewBinder posts the raw position. The
                // position is read at tap time, not at bind time.
                RxBus.getInstance().post("Active_WithdrawFragment_position", holder.getAdapterPosition() - 1);
            }
        });

        // Only the exact value 1 shows the status view; any other value hides it, which also
        // clears a recycled row.
        if (item.getAllow_cash() == 1) {
            holder.mAllowTv.setVisibility(View.VISIBLE);
        } else {
            holder.mAllowTv.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mQualityTv, mAmountTv, mAllowTv;
        private View mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mQualityTv = itemView.findViewById(R.id.quality);
            mLayout = itemView.findViewById(R.id.layout);
            mAmountTv = itemView.findViewById(R.id.amount);
            mAllowTv = itemView.findViewById(R.id.status);
        }
    }
}
