/*
 * Shows one app's detail page and keeps its download button in step with install state and
 * download progress. Arguments from newInstance give initData the app id, which goes to the
 * presenter before loadData. The presenter then calls back onUpdateViewByDetail and the
 * onDownload* methods to fill and update the views. A bus subscription held between onAttach and
 * onDetach relabels the button whenever an install event arrives.
 */
package com.renveza.zhuan.module.extension.zy.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.extension.ZyDetailBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseAppDetailFragment;
import com.renveza.zhuan.utils.ImageLoader;
import com.renveza.zhuan.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class DetailFragment extends BaseAppDetailFragment<IDetail.Presenter> implements IDetail.View {

    private static final String TAG = "DetailFragment";

    private Observable<Boolean> mObservable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check registers the "install" subscription only once per attach cycle. onDetach
        // clears the field, so a later attach registers again.
        if (mObservable == null){
            mObservable = RxBus.getInstance().register("install");
            mObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // Only a true event triggers a relabel. The label is then chosen the same way
                    // as at the end of onUpdateViewByDetail.
                    if (aBoolean){
                        if (mPresenter.isPackageExist()) {
                            mDownloadTv.setText("继续体验");
                        } else {
                            mDownloadTv.setText("下载");
                        }
                    }
                }
            }, new ErrorConsumer(this));
        }
    }

    @Override
    public void onDetach() {
        if (mObservable != null){
            // Unregistering with the same observable instance that register returned detaches this
            // fragment's listener from the "install" topic.
            RxBus.getInstance().unregister("install", mObservable);
            mObservable = null;
        }
        super.onDetach();
    }

    @Override
    public void setPresenter(IDetail.Presenter presenter) {
        // A null argument falls back to a new DetailPresenter bound to this view.
        mPresenter = presenter == null ? new DetailPresenter(this) : presenter;
    }

    @Override
    protected void initData() throws NullPointerException{
        // The "DetailFragment" key must match the key newInstance writes the app id under.
        String aid = getArguments().getString("DetailFragment");
        mPresenter.setAid(aid);
        mPresenter.loadData();
    }

    @Override
    protected void onDownload() {
        mPresenter.download();
    }

    public static BaseFragment newInstance(String appid){
        DetailFragment fragment = new DetailFragment();
        Bundle arg = new Bundle();
        arg.putString("DetailFragment", appid);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onUpdateViewByDetail(ZyDetailBean detail) {
        ImageLoader.loadCenterCrop(getContext(), detail.getLogo(), mAppHeadIv);
        mAppHeadNameTv.setText(detail.getTitle());
        mAppHeadSizeTv.setText(detail.getSize() + "M");
        mAppHeadPriceTv.setText(detail.getPrice() + "金币");
        String url1, url2;
        String[] urls = detail.getIntroImg();
        // Missing or short image arrays fall back to an empty URL for each slot. For example, one
        // image fills the first slot, and the second slot gets "".
        url1 = urls != null && urls.length >= 1 ? urls[0] : "";
        url2 = urls != null && urls.length >= 2 ? urls[1] : "";
        ImageLoader.loadCenterCrop(getContext(), url1, mAppIntroduceFirstIv);
        ImageLoader.loadCenterCrop(getContext(), url2, mAppIntroduceSecondIv);
        mAppIntroduceText.setText(detail.getIntro());

        HashMap<Integer, ZyDetailBean.TaskBean> taskBeanHashMap = detail.getTask();
        // With no task map, the task section is hidden and the method returns early, so the
        // download button label is not set on this path.
        if (taskBeanHashMap == null){
            mAppTask1V.setVisibility(View.GONE);
            return;
        }


        // reward left over after the first two tasks is shown as "more tasks"
        int lastMoney = detail.getPrice();

        // Task keys are the integers 1 and 2. Task 1 fills the first row with its reward and its
        // HTML-formatted intro.
        if (taskBeanHashMap.containsKey(1)){
            ZyDetailBean.TaskBean taskBean = taskBeanHashMap.get(1);
            mAppExplainFirstTv.setText(taskBean.getTaskMoney() + "金币");
            mAppExplainFirstDesTv.setText(Html.fromHtml(taskBean.getTaskIntro()));
            lastMoney -= taskBean.getTaskMoney();
        }

        // Without task 2, its row, ring and connecting line are all hidden.
        if (taskBeanHashMap.containsKey(2)){
            ZyDetailBean.TaskBean taskBean = taskBeanHashMap.get(2);
            mAppExplainSecondTv.setText("明天再次使用+" + taskBean.getTaskMoney() + "金币");
            lastMoney -= taskBean.getTaskMoney();
        } else {
            mAppExplainSecondTv.setVisibility(View.GONE);
            mAppExplainSecondRingV.setVisibility(View.GONE);
            mSecondLineV.setVisibility(View.GONE);
        }

        // Whatever remains of the price is shown as the extra-task reward. For example, price 10,
        // task 1 worth 3 and task 2 worth 2 leaves 5. A result of exactly 0 hides this row, while
        // any other value, including a negative one, is shown.
        if (lastMoney != 0){
            mAppExplainThirdTv.setText("更多任务+"  + lastMoney + "金币");
        } else {
            mAppExplainThirdTv.setVisibility(View.GONE);
            mAppExplainThirdRingV.setVisibility(View.GONE);
        }

        mDownloadTv.setText(mPresenter.isPackageExist() ? "继续体验" : "下载");
    }

    @Override
    public void onDownloadError() {
        ToastUtils.makeText("下载失败!");
    }

    @Override
    public void onDownloadStart() {
        // While downloading, the progress view shows behind a transparent button.
        // onDownloadSuccess hides it again and restores the green background.
        mProgressView.setVisibility(View.VISIBLE);
        mDownloadTv.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDownloadProgressUpdate(int progress) {
        mProgressView.setProgress(progress);
        mDownloadTv.setText("下载进度" + progress + "%");
    }

    @Override
    public void onDownloadSuccess() {
        mProgressView.setVisibility(View.GONE);
        mDownloadTv.setText("继续体验");
        mDownloadTv.setBackgroundResource(R.drawable.green_btn);
    }
}
