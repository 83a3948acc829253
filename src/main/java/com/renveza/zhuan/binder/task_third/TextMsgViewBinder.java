/*
 * Shows a TaskThirdPresenter.ShowText item as a one-line text row in a MultiType RecyclerView
 * list. onCreateViewHolder inflates item_text_msg once for each holder, and onBindViewHolder
 * copies the item's URL string into that holder's TextView on every bind.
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

public class TextMsgViewBinder extends ItemViewBinder<TaskThirdPresenter.ShowText, TextMsgViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_text_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskThirdPresenter.ShowText item) {
        // The view looked up under the id name gets the item's URL string, not a name.
        holder.mNameTv.setText(item.getUrl());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.name);
        }
    }
}
