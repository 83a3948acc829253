/*
 * Binds AppBean items to the item_home_content layout but keeps no view references and binds
 * nothing, so each row shows the layout exactly as inflated.
 */
package com.renveza.zhuan.binder.app;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.app.AppBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 返回app的view
 */
public class AppViewBinder extends ItemViewBinder<AppBean, AppViewBinder.ViewHolder> {


	@Override
	@NonNull
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View root = inflater.inflate(R.layout.item_home_content, parent, false);
		return new ViewHolder(root);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AppBean item) {
	}

	/**
	 * This nested holder only wraps the root view and is separate from the shared binder
	 * ViewHolder.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
