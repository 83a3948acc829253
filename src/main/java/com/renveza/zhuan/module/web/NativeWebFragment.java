/*
 * Hosts a WebView that loads the url stored in the fragment's arguments and shows a loading view
 * while a page loads. newInstance puts the url into the arguments, initView sets up the WebView
 * and its client, and initData reads the url back and loads it.
 */
package com.renveza.zhuan.module.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;

/**
 * Shows the page of the url it is given, inside the app.
 */
public class NativeWebFragment extends BaseFragment<INativeWeb.Presenter> implements INativeWeb.View {
    /**
     * The same key is used to write the url in newInstance and to read it in initData.
     */
    private static final String URL = "url";
    private WebView mWebView;
    private View mLoading;

    @Override
    public void setPresenter(INativeWeb.Presenter presenter) {
        // A null presenter is replaced by a default NativeWebPresenter bound to this view.
        mPresenter = presenter == null ? new NativeWebPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        mLoading = view.findViewById(R.id.loading);
        mWebView = view.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page start shows the loading view and page finish hides it, so every page load,
        // including followed links, toggles it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onShowLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onHideLoading();
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        // This needs the arguments set by newInstance and mWebView set by initView; without
        // arguments getArguments() is null and this line throws.
        mWebView.loadUrl(getArguments().getString(URL));
    }

    @Override
    public void onHideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void onShowLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    public static BaseFragment newInstance(String url) {
        NativeWebFragment fragment = new NativeWebFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }
}
