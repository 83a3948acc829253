/*
 * Custom LinearLayout that shows the detail card for one app task and forwards download taps to a
 * listener. setData picks the task from the app's extra task list by the object's extra index and
 * fills the card. It then labels the button by whether the app's package is installed and wires a
 * click handler that checks the task status. The close and progress views are exposed but not
 * wired here, so callers handle them.
 */
package com.renveza.zhuan.binder.app_sign;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.CustomerObject;
import com.renveza.zhuan.utils.ImageLoader;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.utils.Utils;
import com.renveza.zhuan.widget.ProgressView;

import ml.sd.ugt.os.df.AppExtraTaskObject;
import ml.sd.ugt.os.df.AppSummaryObject;

/**
 * app打开的dialog主页
 */
public class AppSignView extends LinearLayout {

    public TextView mAppSignTitleTv;
    public TextView mPointsTv;
    public TextView mAppSignSizeTv;
    public TextView mAppDesTv;
    public ProgressView mProgressView;
    public TextView mDownloadTv;
    public View mCloseLayout;
    public ImageView mAppSignIv;
    private OnDownloadListener mListener;

    public AppSignView(Context context) {
        this(context, null);
    }

    public AppSignView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once however the view is created.
     */
    public AppSignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this view makes the inflated layout its children, and the returned view is
        // this layout, so the lookups below search those children.
        final View signView = LayoutInflater.from(getContext()).inflate(R.layout.view_app_sign, this, true);
        mAppSignIv = (ImageView) signView.findViewById(R.id.app_sign_image);
        mAppSignTitleTv = (TextView) signView.findViewById(R.id.app_sign_title);
        mPointsTv = (TextView) signView.findViewById(R.id.app_sign_price);
        mAppSignSizeTv = (TextView) signView.findViewById(R.id.app_sign_size);
        mAppDesTv = (TextView) signView.findViewById(R.id.app_sign_des);
        mProgressView = (ProgressView) signView.findViewById(R.id.progress_view);
        mDownloadTv = (TextView) signView.findViewById(R.id.app_download);
        mCloseLayout = signView.findViewById(R.id.close);
    }


    /**
     * Receives the card and the CustomerObject whose download button was tapped.
     */
    public interface OnDownloadListener {
        void onDownload(AppSignView signView, Object obj);
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        mListener = listener;
    }

    /**
     * Null and any type other than CustomerObject are ignored, leaving the previous contents on
     * screen.
     */
    public void setData(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof CustomerObject) {
            CustomerObject customer = (CustomerObject) o;
            updateViewWithCustomerObject(customer);
        }

    }

    private void updateViewWithCustomerObject(final CustomerObject customer) {
        AppSummaryObject appSummaryObject = customer.getAppSummaryObject();
        int extraIndex = customer.getExtraIndex();
        final AppExtraTaskObject taskObject = appSummaryObject.getExtraTaskList().get(extraIndex);
        ImageLoader.loadCenterCrop(getContext(), appSummaryObject.getIconUrl(), mAppSignIv);
        mAppSignTitleTv.setText(appSummaryObject.getAppName());
        mPointsTv.setText(taskObject.getPoints() + "金币");

        mAppSignSizeTv.setText(appSummaryObject.getAppSize());
        mAppDesTv.setText(taskObject.getAdText());
        // An installed package shows 继续体验; a missing one shows 下载.
        if (isPackageExist(appSummaryObject)) {
            mDownloadTv.setText("继续体验");
        } else {
            mDownloadTv.setText("下载");
        }

        // The listener and the task status are read at tap time, so a listener set after setData
        // still gets the call.
        mDownloadTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 means the task has not started: show a toast and return without
                // notifying the listener.
                boolean status = taskObject.getStatus() == 0;
                if(status){
                    //弹提示
                    ToastUtils.makeText("任务还没开始哦",true);
                    return;
                }
                if (mListener != null)
                    mListener.onDownload(AppSignView.this, customer);
            }
        });


    }

    /**
     * A null summary counts as not installed; otherwise the package name is checked through Utils.
     */
    private boolean isPackageExist(AppSummaryObject appSummaryObject) {
        if (appSummaryObject == null) {
            return false;
        }
        return Utils.isPackageExist(appSummaryObject.getPackageName());
    }


}
