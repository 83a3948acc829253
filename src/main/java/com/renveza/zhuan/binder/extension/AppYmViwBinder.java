/*
 * Binds AppSummaryObject entries into the shared row layout. The name is tagged as a check-in task
 * when the app's package is already installed, and as a download task otherwise. The coin figure
 * comes from getTotalPoints, which adds qualifying extra-task points to the base points. Tapping
 * the row opens DetailActivity with the item.
 */
package com.renveza.zhuan.binder.extension;

import android.support.annotation.NonNull;
import android.view.View;

import com.renveza.zhuan.binder.BaseItemViewBinder;
import com.renveza.zhuan.binder.ViewHolder;
import com.renveza.zhuan.module.extension.ym.detail.DetailActivity;
import com.renveza.zhuan.utils.ImageLoader;
import com.renveza.zhuan.utils.Utils;

import ml.sd.ugt.os.df.AppExtraTaskObject;
import ml.sd.ugt.os.df.AppExtraTaskObjectList;
import ml.sd.ugt.os.df.AppSummaryObject;

public class AppYmViwBinder  extends BaseItemViewBinder<AppSummaryObject> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final AppSummaryObject item) {
        ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getIconUrl(), holder.mImageView);
        if (Utils.isPackageExist(item.getPackageName())) {
            holder.mAppNameTv.setText("[签到]" + item.getAppName());
        } else {
            holder.mAppNameTv.setText("[下载]" + item.getAppName());
        }
        holder.mAppDesTv.setText(item.getAdSlogan());
        holder.mAppSizeTv.setText("");
        holder.mPriceTv.setText(getTotalPoints(item) + "金币");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's context rather than the clicked view's; both refer to the same
                // row view.
                DetailActivity.launch(holder.itemView.getContext(), item);
            }
        });
    }

    /**
     * Only extra tasks with status 0 or 1 are counted; any other status is skipped. For example,
     * base points 100 with extra tasks (status 0, 20 points) and (status 2, 30 points) give 120. A
     * null or empty list leaves the base points as they are.
     */
    private int getTotalPoints(AppSummaryObject appObject) {
        int totalPoints = appObject.getPoints();
        AppExtraTaskObjectList extraTaskList = appObject.getExtraTaskList();
        if (extraTaskList != null && extraTaskList.size() > 0) {
            for (int i = 0; i < extraTaskList.size(); i ++) {
                AppExtraTaskObject extraTaskObject = extraTaskList.get(i);
                if (extraTaskObject.getStatus() == 0 || extraTaskObject.getStatus() == 1) {
                    totalPoints += extraTaskObject.getPoints();
                }
            }
        }
        return totalPoints;
    }
}
