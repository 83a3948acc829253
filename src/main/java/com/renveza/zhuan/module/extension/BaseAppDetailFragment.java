/*
 * Abstract base for the app-task detail screen: it inflates fragment_app_detail, caches its
 * header, step-explanation, connector-line and introduction views in protected fields, and routes
 * taps on the download view to the subclass's onDownload. Subclasses fill the cached views after
 * initView has run and may override initData, which does nothing here.
 */
package com.renveza.zhuan.module.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.widget.ProgressView;

/**
 * 应用赚任务详情界面的 View 部分
 */
public abstract class BaseAppDetailFragment<T extends IBasePresenter> extends BaseFragment<T> {

    /**
     * These view fields stay null until initView runs, so subclasses must not read them earlier.
     */
    protected TextView mDownloadTv;
    protected ProgressView mProgressView;
    protected ImageView mAppHeadIv;
    protected TextView mAppHeadNameTv, mAppHeadSizeTv, mAppHeadPriceTv, mAppExplainFirstTv, mAppExplainFirstDesTv, mAppExplainSecondTv, mAppExplainThirdTv;
    protected View mAppExplainFirstRingV, mAppExplainSecondRingV, mAppExplainThirdRingV, mFirstLineV, mSecondLineV, mAppTask1V;
    protected TextView mAppIntroduceText;
    protected ImageView mAppIntroduceFirstIv, mAppIntroduceSecondIv;


    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_app_detail;
    }

    /**
     * Each lookup uses an id from fragment_app_detail; a view missing from that layout leaves its
     * field null, and a null mDownloadTv would throw when the listener is attached below.
     */
    @Override
    protected void initView(View view) {
        mDownloadTv = view.findViewById(R.id.app_download);
        mProgressView = view.findViewById(R.id.progress_view);
        mAppHeadIv = view.findViewById(R.id.app_head_image);
        mAppHeadNameTv = view.findViewById(R.id.app_head_name);
        mAppHeadSizeTv = view.findViewById(R.id.app_head_size);
        mAppHeadPriceTv = view.findViewById(R.id.app_head_price);
        mAppTask1V = view.findViewById(R.id.app_task_1);
        mAppExplainFirstTv = view.findViewById(R.id.first_explain_price);
        mAppExplainFirstRingV = view.findViewById(R.id.first_ring);
        mAppExplainFirstDesTv = view.findViewById(R.id.app_explain_des);
        mAppExplainSecondRingV = view.findViewById(R.id.second_ring);
        mAppExplainSecondTv = view.findViewById(R.id.second_text_explain);
        mAppExplainThirdRingV = view.findViewById(R.id.third_ring);
        mAppExplainThirdTv = view.findViewById(R.id.third_text_explain);
        mFirstLineV = view.findViewById(R.id.first_line);
        mSecondLineV = view.findViewById(R.id.second_line);
        mAppIntroduceFirstIv = view.findViewById(R.id.app_introduce_img1);
        mAppIntroduceSecondIv = view.findViewById(R.id.app_introduce_img2);
        mAppIntroduceText = view.findViewById(R.id.app_introduce_text);

        mDownloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownload();
            }
        });
    }

    /**
     * Invoked for each tap on the download view; subclasses decide what happens.
     */
    protected abstract void onDownload();

    /**
     * Empty default, so subclasses with nothing to load need not override it.
     */
    @Override
    protected void initData() throws NullPointerException {

    }
}
