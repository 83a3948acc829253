/*
 * Shows a plain String item as a footer text row using the item_task_third_footer layout. The
 * string is displayed as-is, and the holder keeps only the footer TextView found at creation.
 */
package com.renveza.zhuan.binder.task_third;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;

import me.drakeet.multitype.ItemViewBinder;

public class TaskThirdFooterViewBinder extends ItemViewBinder<String, TaskThirdFooterViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_third_footer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // The text is set on every bind, which overwrites whatever a recycled holder showed
        // before.
        holder.mTaskFooterTv.setText(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTaskFooterTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTaskFooterTv = itemView.findViewById(R.id.footer);
        }
    }
}
