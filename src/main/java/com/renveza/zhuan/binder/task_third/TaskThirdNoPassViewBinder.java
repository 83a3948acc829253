/*
 * Shows a TaskThirdPresenter.NoPass item as a single line of text, reusing the
 * item_task_third_footer layout and its footer TextView.
 */
package com.renveza.zhuan.binder.task_third;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.extension.task_third.TaskThirdPresenter;

import me.drakeet.multitype.ItemViewBinder;

public class TaskThirdNoPassViewBinder extends ItemViewBinder<TaskThirdPresenter.NoPass, TaskThirdNoPassViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_third_footer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskThirdPresenter.NoPass item) {
        // The value of getUrl() is displayed as plain text; nothing here makes it clickable or
        // opens it.
        holder.mTaskFooterTv.setText(item.getUrl());
    }

    /**
     * Built like the footer binder's holder: it keeps only the footer TextView, found once when
     * the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTaskFooterTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTaskFooterTv = itemView.findViewById(R.id.footer);
        }
    }
}
