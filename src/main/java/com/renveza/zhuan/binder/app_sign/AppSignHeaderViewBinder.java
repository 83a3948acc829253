/*
 * Renders an AppSignHeaderBean as a section header whose only dynamic content is the title text,
 * taken from the bean's time description.
 */
package com.renveza.zhuan.binder.app_sign;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.app_sign.AppSignHeaderBean;

import me.drakeet.multitype.ItemViewBinder;

public class AppSignHeaderViewBinder extends ItemViewBinder<AppSignHeaderBean, AppSignHeaderViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_app_sign_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AppSignHeaderBean item) {
        // This runs on every rebind, so a recycled header shows the current item's text rather
        // than an earlier one.
        holder.mSignHeaderTitleTv.setText(item.getTimeDes());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor and reused across rebinds.
         */
        private  TextView mSignHeaderTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mSignHeaderTitleTv =(TextView) itemView.findViewById(R.id.app_sign_header_title);
        }
    }
}
