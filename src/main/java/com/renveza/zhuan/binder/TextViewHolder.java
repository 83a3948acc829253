/*
 * Holder that caches only a row's item_title TextView, looked up once when the holder is created.
 */
package com.renveza.zhuan.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renveza.zhuan.R;

/**
 * 头布局
 */
public class TextViewHolder extends RecyclerView.ViewHolder {

	public TextView mAppNameTv;

	public TextViewHolder(View itemView) {
		super(itemView);

		mAppNameTv = (TextView) itemView.findViewById(R.id.item_title);
	}
}
