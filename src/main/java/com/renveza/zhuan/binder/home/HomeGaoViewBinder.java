/*
 * Binds the high-price section title in the home list. It inflates the shared title layout, writes
 * a fixed caption that does not depend on the bound bean, and makes the whole row open the
 * high-price task screen.
 */
package com.renveza.zhuan.binder.home;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.home.HomeGaoBean;
import com.renveza.zhuan.binder.TextViewHolder;
import com.renveza.zhuan.module.extension.task_third.ExtensionTdActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The "高价任务" section title; it opens the whole high-price task list.
 */
public class HomeGaoViewBinder extends ItemViewBinder<HomeGaoBean, TextViewHolder> {

    @NonNull
    @Override
    protected TextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextViewHolder(inflater.inflate(R.layout.item_home_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TextViewHolder holder, @NonNull HomeGaoBean item) {
        holder.mAppNameTv.setText("高价任务");
        // The listener is set again on every bind, so a recycled holder always opens this screen,
        // whatever row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionTdActivity.launch(v.getContext());
            }
        });
    }
}
