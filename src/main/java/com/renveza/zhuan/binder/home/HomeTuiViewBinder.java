/*
 * Binds the invite section title in the home list: the shared title layout with a fixed caption,
 * whose whole row opens the invite campaign screen. The bound bean only selects this binder and is
 * never read.
 */
package com.renveza.zhuan.binder.home;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.home.HomeTuiBean;
import com.renveza.zhuan.binder.TextViewHolder;
import com.renveza.zhuan.module.new_weal.HuodongActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The "推荐好友" section title; it opens the invite campaign.
 */
public class HomeTuiViewBinder extends ItemViewBinder<HomeTuiBean, TextViewHolder> {

    @NonNull
    @Override
    protected TextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same title layout as the high-price title, so both section headers look alike
        // and share TextViewHolder.
        return new TextViewHolder(inflater.inflate(R.layout.item_home_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TextViewHolder holder, @NonNull HomeTuiBean item) {
        holder.mAppNameTv.setText("推荐好友");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuodongActivity.launch(v.getContext());
            }
        });
    }
}
