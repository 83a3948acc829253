/*
 * Fetches newcomer help data for the current user and pushes it into the help view. loadData
 * requests it through the API and turns a non-zero errno into an ApiException handled by
 * ErrorConsumer. On success, on the main thread, it stores the result in mNewComerBean before
 * calling the four getters. Each getter reads only that stored bean, so calling one before a
 * successful load does nothing, and each checks mView for null before calling back.
 */
package com.renveza.zhuan.module.about.help;

import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.HelpBean;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class HelpPresenter implements IHelp.Presenter {

    private IHelp.View mView;
    /**
     * Last successfully loaded payload; it is null until loadData succeeds and is shared by all
     * getters.
     */
    private HelpBean.NewComerBean mNewComerBean;

    public HelpPresenter(IHelp.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {
        //暂无相关功能
    }

    @Override
    public void loadData() {
        RetrofitFactory.getRetrofit().create(IApi.class)
                .getNewcomer(UserManager.getInstance().getUid())
                .map(new Function<HelpBean, HelpBean.NewComerBean>() {
                    @Override
                    public HelpBean.NewComerBean apply(HelpBean helpBean) throws Exception {
                        // Any non-zero errno is treated as failure, so the success consumer only
                        // sees payloads with errno 0.
                        if (helpBean.getErrno() != 0) {
                            throw new ApiException(helpBean.getErrno(), helpBean.getErrmsg());
                        }
                        return helpBean.getNew_comer();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HelpBean.NewComerBean>() {
                    @Override
                    public void accept(HelpBean.NewComerBean newComerBean) throws Exception {
                        // Stored first because the getters below read it instead of taking a
                        // parameter.
                        mNewComerBean = newComerBean;
                        //刷新页面
                        getOnlineTime();
                        getServiceQQ();
                        getGroupQQ();
                        getQuestionList();
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void getServiceQQ() {
        // Skipped when the number is empty, which leaves the service row text empty so its copy
        // click does nothing.
        if (mNewComerBean != null && !TextUtils.isEmpty(mNewComerBean.getService_qq())) {
            CharSequence text = getSpecialColorText("", mNewComerBean.getService_qq(), "");
            if (mView != null) {
                mView.onSetServiceQQ(text);
            }
        }
    }

    @Override
    public void getGroupQQ() {
        if (mNewComerBean != null && !TextUtils.isEmpty(mNewComerBean.getGroup_qq())) {
            CharSequence text = getSpecialColorText("", mNewComerBean.getGroup_qq(), "");
            if (mView != null) {
                mView.onSetGroupQQ(text);
            }
        }
    }

    @Override
    public void getQuestionList() {
        if (mNewComerBean == null) {
            return;
        }
        List<HelpBean.NewComerBean.QuestionsBean> questionsBeans = mNewComerBean.getQuestions();
        // A null or empty list leaves any existing adapter unchanged.
        if (questionsBeans == null || questionsBeans.isEmpty()) {
            return;
        }
        //这里就是直接创建adapter并刷新视图
        if (mView != null) {
            mView.onSetAdapter(questionsBeans);
        }
    }

    @Override
    public void getOnlineTime() {
        if (mNewComerBean == null) {
            return;
        }
        String onlineTime = mNewComerBean.getOnline_time();
        if (mView != null) {
            mView.onSetOnlineTime(onlineTime);
        }
    }

    /**
     * Joins the three parts and colors only the content with R.color.red_1. For "" + "12345" + ""
     * the span covers 0 to 5, the whole text. INCLUSIVE_EXCLUSIVE means text later inserted at the
     * start takes the color, while text appended at the end does not.
     */
    private CharSequence getSpecialColorText(String preStr, String content, String lastStr) {
        String text = preStr + content + lastStr;
        int start = preStr.length();
        int end = preStr.length() + content.length();
        int color = ResourcesCompat.getColor(InitApp.sContext.getResources(), R.color.red_1, null);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
