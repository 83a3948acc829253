/*
 * Binds one callback entry of a third-party task to a row that shows the source image and, once
 * one exists, a cropped bitmap. Each bind checks whether getCropBitmap is null and shows either
 * the crop preview or an add placeholder. It then sets up two click streams, each throttled to one
 * click per second, that call the presenter carried by the item with an index shifted down by one
 * from the adapter position.
 */
package com.renveza.zhuan.binder.task_third;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.renveza.zhuan.R;
import com.renveza.zhuan.module.extension.task_third.callback.ITaskThirdCallback;
import com.renveza.zhuan.module.extension.task_third.callback.TaskThirdCallbackPresenter;
import com.renveza.zhuan.utils.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class ThirdTaskCallbackViewBinder extends ItemViewBinder<TaskThirdCallbackPresenter.CallbackBean, ThirdTaskCallbackViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_third_callback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskThirdCallbackPresenter.CallbackBean item) {
        Context context = holder.itemView.getContext();
        // The presenter comes from each bean, so the callbacks act on whatever presenter that
        // entry carries; it is final so the anonymous consumers can capture it.
        final ITaskThirdCallback.Presenter presenter = item.getPresenter();
        ImageLoader.loadCenterCrop(context, item.getSourceImg(), holder.mSourceIv);
        // These two visibility calls always set opposite states. With a crop bitmap, the target
        // layout shows and the add view hides; without one, it is the reverse. Both are set on
        // every bind because a recycled holder keeps the previous row's visibility.
        holder.mTargetLayout.setVisibility(item.getCropBitmap() == null ? View.GONE : View.VISIBLE);
        holder.mToAddV.setVisibility(item.getCropBitmap()!= null ? View.GONE : View.VISIBLE);
        // The bitmap is assigned only when one exists, so without it mCropIv keeps whatever it
        // showed from an earlier bind.
        if (item.getCropBitmap() != null) {
            holder.mCropIv.setImageBitmap(item.getCropBitmap());
        }
        // 1秒内只能点击一次
        RxView.clicks(holder.mCropLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 头部占了一个Item
                        presenter.selectFromAlbum(holder.getAdapterPosition() - 1);
                    }
                });
        // 1秒内只能点击一次
        RxView.clicks(holder.mRmIv)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // getAdapterPosition is read when the tap happens, not at bind time, so
                        // the index follows later moves. The first entry, at adapter position 1,
                        // maps to presenter index 0.
                        presenter.removeWithIndex(holder.getAdapterPosition() - 1);
                    }
                });
    }

    /**
     * Caches the six child views once per inflated row so each bind skips the findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mSourceIv;
        private ImageView mCropIv;
        private ImageView mRmIv;
        private View mToAddV;
        private RelativeLayout mTargetLayout;
        private FrameLayout mCropLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mSourceIv = itemView.findViewById(R.id.source_img);
            mCropIv = itemView.findViewById(R.id.crop_img);
            mToAddV = itemView.findViewById(R.id.to_add);
            mCropLayout = itemView.findViewById(R.id.crop_layout);
            mTargetLayout = itemView.findViewById(R.id.target_layout);
            mRmIv = itemView.findViewById(R.id.rm);
        }
    }
}
