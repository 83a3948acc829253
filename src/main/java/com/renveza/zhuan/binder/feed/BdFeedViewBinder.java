/*
 * Renders native feed ads from the Baidu SDK's NativeResponse into item_feed rows showing a title,
 * an ad logo and a main image. onCreateViewHolder inflates the row and ViewHolder caches its three
 * views once. onBindViewHolder fills them on each bind and forwards row taps to the response's
 * handleClick, so the SDK itself handles the click.
 */
package com.renveza.zhuan.binder.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.renveza.zhuan.R;
import com.renveza.zhuan.utils.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class BdFeedViewBinder extends ItemViewBinder<NativeResponse, BdFeedViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_feed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NativeResponse item) {
        Context context = holder.itemView.getContext();
        holder.mTitleTv.setText(item.getTitle());
        ImageLoader.loadCenterCrop(context, item.getAdLogoUrl(), holder.mAdLogoIv);
        ImageLoader.loadCenterCrop(context, item.getImageUrl(), holder.mImageView);
        // A new listener is set on every bind, so a recycled row always clicks through to the ad
        // bound to it now and not one from an earlier bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.handleClick(v);
            }
        });
    }

    /**
     * Static, so it holds no reference to the binder. Its private fields are still reachable from
     * onBindViewHolder because both are nested in the same outer class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private ImageView mImageView;
        private ImageView mAdLogoIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.bd_title);
            mImageView = (ImageView) itemView.findViewById(R.id.bd_image);
            mAdLogoIv = (ImageView) itemView.findViewById(R.id.bd_icon);
        }
    }
}
