/*
 * Shared holder for item_home_content rows that caches the icon, name, size, description and price
 * views.
 */
package com.renveza.zhuan.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;

/**
 * viewholder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

	public ImageView mImageView;
	public TextView mAppNameTv;
	public TextView mAppSizeTv;
	public TextView mAppDesTv;
	public TextView mPriceTv;

	public ViewHolder(View itemView) {
		super(itemView);

		mImageView = (ImageView) itemView.findViewById(R.id.image);
		mAppNameTv = ((TextView) itemView.findViewById(R.id.app_name));
		mAppSizeTv = (TextView) itemView.findViewById(R.id.app_size);
		mAppDesTv = (TextView) itemView.findViewById(R.id.app_des);
		mPriceTv = (TextView) itemView.findViewById(R.id.app_price);

		// These defaults apply to every newly built holder. Binders overwrite them, and a binder
		// that never sets the size text leaves it blank.
		mAppDesTv.setText(R.string.addes);
		mAppSizeTv.setText("");
	}
}
