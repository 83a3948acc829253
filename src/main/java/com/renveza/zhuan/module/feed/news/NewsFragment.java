/*
 * Fragment that shows one news channel in a WebView and tracks reading toward a daily reward.
 * initData asks the presenter for the day's goal and loads the channel's home page, and every
 * finished page load decides from its id parameter whether a CircleProgressView ring runs. A full
 * ring marks the article read in the NewsManager singleton. Once that singleton reports isAdd, the
 * presenter is asked for the reward, and its result marks the day complete.
 */
package com.renveza.zhuan.module.feed.news;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.feed.Channel;
import com.renveza.zhuan.bean.feed.NewsCallbackBean;
import com.renveza.zhuan.bean.feed.NewsInfoBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.utils.ToastUtils;

/**
 * The news of one channel in a web page. An article read until the ring is full counts once a day;
 * when today's goal is reached the reading is reported for the reward.
 */
public class NewsFragment extends BaseFragment<INews.Presenter> implements INews.View {
    /**
     * Argument key holding the channel's int value; newInstance sets it and homeUrl reads it.
     */
    private static final String CHANNEL = "channel";
    private WebView mWebView;
    private TextView mReadTv;
    private CircleProgressView mProgressView;
    /**
     * Id of the page now on screen; null on pages without an id parameter, such as the channel
     * home.
     */
    private String mArticleId;

    @Override
    public void setPresenter(INews.Presenter presenter) {
        mPresenter = presenter == null ? new NewsPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        mReadTv = view.findViewById(R.id.read_text);
        mProgressView = view.findViewById(R.id.read_progress);
        mProgressView.setOnReadFinishListener(new CircleProgressView.OnReadFinishListener() {
            @Override
            public void onFinish() {
                NewsManager.getInstance().readArticle(mArticleId);
                mReadTv.setText(NewsManager.getInstance().getReadText());
                if (NewsManager.getInstance().isAdd()) {
                    mPresenter.doNewsCallback();
                }
            }
        });
        mWebView = view.findViewById(R.id.web_view);
        // onPageFinished fires for every page, so links followed inside the WebView also pass
        // through onPageShown.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageShown(url);
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        // The goal request and the page load run side by side; the read text is filled in when
        // onLoadSuccess arrives.
        mPresenter.loadData();
        mWebView.loadUrl(homeUrl());
    }

    private String homeUrl() {
        // The host comes from the news.host system property or the built-in default. Channel 3
        // gives that host followed by news/?channel=3. This needs the arguments that newInstance
        // sets.
        return System.getProperty("news.host", "http://news.example/") + "news/?channel=" + getArguments().getInt(CHANNEL);
    }

    /**
     * An article page starts the ring unless it was read today or today's goal is done.
     */
    private void onPageShown(String url) {
        mArticleId = Uri.parse(url).getQueryParameter("id");
        // Reset first, so progress from the previous page never carries over to this one.
        mProgressView.reset();
        if (mArticleId == null || NewsManager.getInstance().isComplete()
                || NewsManager.getInstance().isReadArticle(mArticleId)) {
            mProgressView.end();
        } else {
            mProgressView.start();
        }
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void goHome() {
        mWebView.loadUrl(homeUrl());
    }

    @Override
    public void onLoadSuccess(NewsInfoBean bean) {
        // Passes the day's goal count and reward into the singleton, then shows its text.
        NewsManager.getInstance().init(bean.getNum(), bean.getReward());
        mReadTv.setText(NewsManager.getInstance().getReadText());
    }

    @Override
    public void onCompleteSuccess(NewsCallbackBean bean) {
        NewsManager.getInstance().setComplete(true);
        mReadTv.setText(NewsManager.getInstance().getReadText());
        ToastUtils.makeText("阅读奖励" + bean.getAdd_amount() + "金币", true);
    }

    @Override
    public void onComplete() {
        // Leaves the same state as onCompleteSuccess, but without the reward toast.
        NewsManager.getInstance().setComplete(true);
        mReadTv.setText(NewsManager.getInstance().getReadText());
    }

    @Override
    public void onDestroy() {
        // Resets the ring before the fragment is destroyed.
        mProgressView.reset();
        super.onDestroy();
    }

    public static NewsFragment newInstance(Channel channel) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt(CHANNEL, channel.getValue());
        fragment.setArguments(args);
        return fragment;
    }
}
