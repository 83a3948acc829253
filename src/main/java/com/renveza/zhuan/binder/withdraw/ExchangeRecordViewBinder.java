/*
 * Shows one coin-exchange history record as four text fields with no click handling: the channel
 * name, an amount summary, the time and a status text. Every value is taken from the bean's
 * getters.
 */
package com.renveza.zhuan.binder.withdraw;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.exchange.ExchangeRecordBean;

import me.drakeet.multitype.ItemViewBinder;

public class ExchangeRecordViewBinder extends ItemViewBinder<ExchangeRecordBean.ListBean, ExchangeRecordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_exchange_record, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExchangeRecordBean.ListBean item) {
        holder.mNameTv.setText(item.getPay_channel_show());
        // For example, amount 5000 and amount_show 0.5 give (5000个金币兑换0.5元); a null value would
        // print as the word null.
        holder.mAmountTv.setText("(" + item.getAmount() + "个金币兑换" + item.getAmount_show() + "元)");
        holder.mTimeTv.setText(item.getTime());
        // The status text is shown as the record supplies it, with no numeric code mapping as in
        // the task list binder.
        holder.mStatusTv.setText(item.getStatus_show());
    }

    /**
     * Caches the four text views of an exchange record row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv, mStatusTv, mTimeTv, mAmountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.exchange_name);
            mStatusTv = itemView.findViewById(R.id.exchange_state);
            mTimeTv = itemView.findViewById(R.id.exchange_time);
            mAmountTv = itemView.findViewById(R.id.exchange_amount);
        }
    }

}
