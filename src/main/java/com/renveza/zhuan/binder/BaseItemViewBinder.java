/*
 * Base binder for list rows that share the item_home_content layout. Subclasses only implement
 * onBindViewHolder and fill the shared ViewHolder's image, name, size, description and price
 * views.
 */
package com.renveza.zhuan.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renveza.zhuan.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 返回一定的view
 */
public abstract class BaseItemViewBinder<T> extends ItemViewBinder<T, ViewHolder> {

	@Override
	@NonNull
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View root = inflater.inflate(R.layout.item_home_content, parent, false);
		return new ViewHolder(root);
	}

}
