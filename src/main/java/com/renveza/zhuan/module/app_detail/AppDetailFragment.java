/*
 * Fragment for the app detail screen. It inflates fragment_app_detail and holds references to its
 * header, its three-step explanation rows with rings and connecting lines, and its introduction
 * images and text. If no presenter is supplied, it creates an AppDetailPresenter for itself. The
 * base fragment calls attachLayoutId, initView and initData, and the view fields are valid only
 * after initView has run on the inflated layout.
 */
package com.renveza.zhuan.module.app_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;

public class AppDetailFragment extends BaseFragment<IAppDetail.Presenter> implements IAppDetail.View {

    private TextView mDownloadTv;
    private ImageView mAppHeadIv;
    private TextView mAppHeadPriceTv;
    private TextView mAppHeadNameTv;
    private TextView mAppHeadSizeTv;
    private TextView mAppExplianPrice;
    private View mAppExplainFirstRingV;
    private TextView mAppExplainFirstDesTv;
    private View mAppExplainSecondRingV;
    private TextView mAppExplainSecondTv;
    private View mAppExplainThirdRingV;
    private TextView mAppExplainThirdTv;
    private View mFirstLineV;
    private View mSecondLineV;
    private ImageView mAppIntroduceFirstIv;
    private ImageView mAppIntroduceSecondIv;
    private TextView mAppIntroduceText;

    @Override
    public void setPresenter(IAppDetail.Presenter presenter) {
        // A null argument is replaced by a new AppDetailPresenter bound to this fragment, so this
        // call never leaves mPresenter null.
        mPresenter = presenter == null ? new AppDetailPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_app_detail;
    }

    @Override
    protected void initView(View v) {
        // Each lookup is cast to the widget type declared on its field; a layout id of the wrong
        // type fails here with ClassCastException. The ring and line views are kept as plain Views
        // with no cast.
        mDownloadTv = (TextView) v.findViewById(R.id.app_download);
        mAppHeadIv = (ImageView) v.findViewById(R.id.app_head_image);
        mAppHeadNameTv = (TextView) v.findViewById(R.id.app_head_name);
        mAppHeadSizeTv = (TextView) v.findViewById(R.id.app_head_size);
        mAppHeadPriceTv = (TextView) v.findViewById(R.id.app_head_price);
        mAppExplianPrice = (TextView) v.findViewById(R.id.first_explain_price);
        mAppExplainFirstRingV = v.findViewById(R.id.first_ring);
        mAppExplainFirstDesTv = (TextView) v.findViewById(R.id.app_explain_des);
        mAppExplainSecondRingV = v.findViewById(R.id.second_ring);
        mAppExplainSecondTv = (TextView) v.findViewById(R.id.second_text_explain);
        mAppExplainThirdRingV = v.findViewById(R.id.third_ring);
        mAppExplainThirdTv = (TextView) v.findViewById(R.id.third_text_explain);
        mFirstLineV = v.findViewById(R.id.first_line);
        mSecondLineV = v.findViewById(R.id.second_line);
        mAppIntroduceFirstIv = (ImageView) v.findViewById(R.id.app_introduce_img1);
        mAppIntroduceSecondIv = (ImageView) v.findViewById(R.id.app_introduce_img2);
        mAppIntroduceText = (TextView) v.findViewById(R.id.app_introduce_text);
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    /**
     * Returns a new instance with no arguments Bundle. AppDetailActivity calls this each time it
     * is created.
     */
    public static BaseFragment newInstance() {
        return new AppDetailFragment();
    }
}
