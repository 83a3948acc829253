/*
 * Turns each ShowImage of a task step into a list row inflated from item_image_msg. The holder
 * finds the ImageView once, and every bind passes the item's URL and that view to
 * ImageLoader.loadCenterCrop.
 */
package com.renveza.zhuan.binder.task_third;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.extension.task_third.TaskThirdPresenter;
import com.renveza.zhuan.utils.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Renders a ShowImage item, one sample image of a task step, loaded from the item's URL.
 */
public class ImageMsgViewBinder extends ItemViewBinder<TaskThirdPresenter.ShowImage, ImageMsgViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_image_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskThirdPresenter.ShowImage item) {
        // Runs on every bind, so a recycled row is given the URL of the item it now shows.
        ImageLoader.loadCenterCrop(holder.mImageIv.getContext(), item.getUrl(), holder.mImageIv);
    }

    /**
     * An inner, not static, class, so each holder keeps a reference to its binder; it only caches
     * the image view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageIv = itemView.findViewById(R.id.image);
        }
    }
}
