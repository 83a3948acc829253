/*
 * Drives the invite screen: loadData fetches the user's invite info, bindSpreadCode submits a
 * code, and the four share methods publish an invite poster through a Umeng ShareAction. The
 * poster is the img_url background loaded by Glide at 480x800 with centerCrop, with a QR code of
 * the invite URL drawn at the position and size the invite info gives. mInfoBean and the cached
 * poster mBitmap are shared by all of these; loading new info resets the cache, and a poster built
 * from older info is not kept.
 */
package com.renveza.zhuan.module.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.home.HomeBindBean;
import com.renveza.zhuan.bean.invite.InviteInfoBean;
import com.renveza.zhuan.utils.QrCodeUtils;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class RolePresenter implements IRole.Presenter {

    private IRole.View mView;
    /**
     * Last invite info delivered by loadData; null until the first load succeeds, and read by
     * every poster build.
     */
    private InviteInfoBean mInfoBean;
    /**
     * Cached poster reused by the share methods; null means it has to be built again.
     */
    private Bitmap mBitmap;

    public RolePresenter(IRole.View view) {
        mView = view;
    }

    @Override
    public void bindSpreadCode(String spreadCode) {
        // The view is told the bind has started before the request is made, so it can show
        // progress for the whole call, including the delay below.
        if (mView != null)
            mView.onBindSpreadCodeStart();
        RetrofitFactory.getRetrofit().create(IApi.class)
                .bindSpreadCode(spreadCode)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBindBean>() {
                    @Override
                    public void accept(HomeBindBean commonBean) throws Exception {
                        if (mView == null) return;
                        // errno 0 means the bind worked and res_award is passed on as the coins
                        // granted; any other errno shows errmsg.
                        if (commonBean.getErrno() == 0) { //success
                            mView.onBindSpreadCodeSuccess(commonBean.getRes_award());
                        } else {
                            mView.onBindSpreadCodeError(commonBean.getErrmsg());
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void doShowNetError() {
    }

    @Override
    public void loadData() {
        RetrofitFactory.getRetrofit().create(IApi.class)
                .getInviteUserInfo(UserManager.getInstance().getUid())
                .map(new Function<InviteInfoBean, InviteInfoBean>() {
                    @Override
                    public InviteInfoBean apply(InviteInfoBean infoBean) throws Exception {
                        return infoBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteInfoBean>() {
                    @Override
                    public void accept(InviteInfoBean infoBean) throws Exception {
                        // New info invalidates any poster made from the old one, so the next share
                        // rebuilds it.
                        mInfoBean = infoBean;
                        mBitmap = null;
                        if (mView != null)
                            mView.onUpdateView(infoBean);
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void shareWxFriend() {
        // Each share method reuses the cached poster when there is one and otherwise builds it on
        // the io scheduler and shares it when ready; only the target platform differs.
        if (mBitmap == null)
            createAndShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
        else
            shareBitmap(mBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void shareWx() {
        if (mBitmap == null)
            createAndShareBitmap(SHARE_MEDIA.WEIXIN);
        else
            shareBitmap(mBitmap, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void shareQqCircle() {
        if (mBitmap == null)
            createAndShareBitmap(SHARE_MEDIA.QZONE);
        else
            shareBitmap(mBitmap, SHARE_MEDIA.QZONE);
    }

    @Override
    public void shareQqFriends() {
        if (mBitmap == null)
            createAndShareBitmap(SHARE_MEDIA.QQ);
        else
            shareBitmap(mBitmap, SHARE_MEDIA.QQ);
    }

    @Override
    public Bitmap getSaveBitmap() {
        // info holds the info seen at entry, so the result is cached only if loadData has not
        // replaced mInfoBean during the load.
        InviteInfoBean info = mInfoBean;
        Bitmap bg;
        try {
            // Glide's get() blocks the calling thread until the image is ready; any load failure
            // is caught and treated as a missing background.
            bg = Glide.with(InitApp.sContext)
                    .load(mInfoBean.getImg_url())
                    .asBitmap()
                    .centerCrop()
                    .into(480, 800)
                    .get();
        } catch (Exception e) {
            bg = null;
        }

        if (bg == null) {
            // Without a background the result is only a QR code of the invite URL at size 240, and
            // it is cached at once without the check made below.
            mBitmap = QrCodeUtils.createQrCode(mInfoBean.getInvite_url(), 240);
            return mBitmap;
        }

        // The poster takes the size of the background Glide returned; the QR code is created at
        // qrcode_length and drawn over the background at qrcode_x, qrcode_y.
        Bitmap poster = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);

        Bitmap qrCode = QrCodeUtils.createQrCode(mInfoBean.getInvite_url(), mInfoBean.getQrcode_length());
        Canvas canvas = new Canvas(poster);
        canvas.drawBitmap(bg, 0, 0, null);

        int left = mInfoBean.getQrcode_x();
        int top = mInfoBean.getQrcode_y();
        canvas.drawBitmap(qrCode, left, top, null);

        // Kept for the shares once whole, unless new info came in meanwhile.
        if (info == mInfoBean) {
            mBitmap = poster;
        }
        return poster;

    }

    private void createAndShareBitmap(final SHARE_MEDIA media) {
        // The info the poster is built from; the poster is kept for later shares only while this
        // info is still the current one.
        final InviteInfoBean info = mInfoBean;
        // The poster is built on the io scheduler because the Glide load blocks. fromCallable, not
        // just: before the invite info has loaded it is null, which just would throw at once
        // instead of ending in onShareError.
        Observable.fromCallable(new Callable<InviteInfoBean>() {
                    @Override
                    public InviteInfoBean call() throws Exception {
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io())
                        //创建海报
                .map(new Function<InviteInfoBean, Bitmap>() {
                    @Override
                    public Bitmap apply(InviteInfoBean inviteInfoBean) throws Exception {

                        // No loaded info or an empty img_url ends the chain with an error, which
                        // the error consumer turns into onShareError.
                        if (inviteInfoBean == null || TextUtils.isEmpty(inviteInfoBean.getImg_url()))
                            throw new IllegalStateException();

                        Bitmap bg;
                        try {
                            bg = Glide.with(InitApp.sContext)
                                    .load(mInfoBean.getImg_url())
                                    .asBitmap()
                                    .centerCrop()
                                    .into(480, 800)
                                    .get();
                        } catch (Exception e) {
                            bg = null;
                        }
                        // A failed background load falls back to a QR code alone at size 240,
                        // which is then shared and, if the info is unchanged, cached like a full
                        // poster.
                        if (bg == null) {
                            return QrCodeUtils.createQrCode(mInfoBean.getInvite_url(), 240);
                        }
                        // Same composition as getSaveBitmap: a canvas of the background's size,
                        // the background at the origin, then the QR code at the invite info's
                        // qrcode_x and qrcode_y.
                        Bitmap poster = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);

                        Bitmap qrCode = QrCodeUtils.createQrCode(mInfoBean.getInvite_url(), mInfoBean.getQrcode_length());
                        Canvas canvas = new Canvas(poster);
                        canvas.drawBitmap(bg, 0, 0, null);

                        int left = mInfoBean.getQrcode_x();
                        int top = mInfoBean.getQrcode_y();
                        canvas.drawBitmap(qrCode, left, top, null);

                        return poster;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Runs on the main thread once the poster is built; it is kept unless new
                        // info came in meanwhile.
                        if (info == mInfoBean) {
                            mBitmap = bitmap;
                        }
                        shareBitmap(bitmap, media);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the build, including the IllegalStateException above, reach
                        // here; the view is told only if it is still set.
                        if (mView != null) {
                            mView.onShareError();
                        }
                    }
                });
    }


    /**
     * Wraps the bitmap as a UMImage and starts a Umeng share to the given platform; mView is cast
     * to RoleTabLayout for its activity, so the view given to this presenter must be a
     * RoleTabLayout.
     */
    private void shareBitmap(final Bitmap bitmap, SHARE_MEDIA platform) {
        UMImage image = new UMImage(InitApp.sContext, bitmap);
        new ShareAction(((RoleTabLayout) mView).getActivity()).withMedia(image).setPlatform(platform).share();
    }
}
