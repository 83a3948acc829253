/*
 * Stand-in for the Umeng share SDK's ShareAction (not served by any registry): share() opens no
 * share screen; it records what was shared in sShared ("PLATFORM media") and reports the result to
 * the listener.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StubData;

public class ShareAction {

    /** Every share so far, e.g. "WEIXIN_CIRCLE web 标题 http://…" or "QQ image". */
    public static final List<String> sShared = Collections.synchronizedList(new ArrayList<String>());

    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        sShared.add(mPlatform + " " + mMedia);
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener != null) {
            listener.onStart(platform);
            StubData.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(platform);
                }
            });
        }
    }
}
