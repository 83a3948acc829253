/*
 * Requests native ads through BaiduNative when loadAd is called and hands a non-empty result list
 * to the feed view, which builds its ad list from it.
 */
package com.renveza.zhuan.module.feed;

import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.List;

public class FeedPresenter implements IFeed.Presenter {

    private IFeed.View mView;

    public FeedPresenter(IFeed.View view) {
        this.mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void loadAd(Context context) {
        BaiduNative baiduNative = new BaiduNative(context, "YOUR_AD_PLACE_ID", new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty result, or a null view, leads to no callback, so the view keeps
                // whatever it already shows.
                if (list != null && !list.isEmpty() && mView != null) {
                    mView.onSetAdapter(list);
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {

            }
        });
        baiduNative.makeRequest();

    }
}
