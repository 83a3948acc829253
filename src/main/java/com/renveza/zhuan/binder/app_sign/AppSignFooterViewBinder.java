/*
 * Binds the list-end marker LoadingEndBean to a static footer layout. The item carries no data, so
 * binding leaves the inflated footer unchanged.
 */
package com.renveza.zhuan.binder.app_sign;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.LoadingEndBean;

import me.drakeet.multitype.ItemViewBinder;

public class AppSignFooterViewBinder extends ItemViewBinder<LoadingEndBean, AppSignFooterViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_app_sign_footer, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoadingEndBean item) {
    }

    /**
     * Holds no view references because nothing in the footer is ever updated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
