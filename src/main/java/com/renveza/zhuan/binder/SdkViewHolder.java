/*
 * RecyclerView holder that looks up an image, a title and the four views with ids sdk1 to sdk4
 * once at construction, so binders reuse them without repeated findViewById calls.
 */
package com.renveza.zhuan.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;

public class SdkViewHolder extends RecyclerView.ViewHolder {

	public ImageView mImageView;
	public TextView mAppNameTv;
	public View mSdk1;
	public View mSdk2;
	public View mSdk3;
	public View mSdk4;

	public SdkViewHolder(View itemView) {
		super(itemView);
		mSdk1 = itemView.findViewById(R.id.sdk1);
		mSdk2 = itemView.findViewById(R.id.sdk2);
		mSdk3 = itemView.findViewById(R.id.sdk3);
		mSdk4 = itemView.findViewById(R.id.sdk4);

		mImageView = (ImageView) itemView.findViewById(R.id.item_image);
		mAppNameTv = (TextView) itemView.findViewById(R.id.item_title);
	}
}
