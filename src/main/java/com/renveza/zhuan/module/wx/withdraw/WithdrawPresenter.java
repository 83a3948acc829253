/*
 * Drives the withdraw screen: it loads the invite data and the withdraw options from the server,
 * tracks which cash option the user picked across two lists, submits the withdraw request, and
 * builds and shares an invite poster. loadData must run first, because both click handlers and
 * applyWithdraw stop early until mWithdrawDetailBean is set. The click handlers flip selected
 * flags on the loaded list items and pass those same lists back to the view; applyWithdraw then
 * needs a selection to exist. The four share methods reuse one cached poster bitmap, which
 * loadData clears whenever new invite data arrives.
 */
package com.renveza.zhuan.module.wx.withdraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;
import com.renveza.zhuan.bean.invite.InviteInfoBean;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.utils.QrCodeUtils;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class WithdrawPresenter extends BasePresenter implements IWithdraw.Presenter {

    private IWithdraw.View mView;
    /**
     * Latest withdraw detail response; the click handlers change the selected flags on its list
     * items in place and pass those lists back to the view.
     */
    private WithdrawDetailBean mWithdrawDetailBean;
    /**
     * Index of the picked option in whichever list was clicked last; -1 means nothing has been
     * picked, which applyWithdraw reports as nothing to apply.
     */
    private int mPosition = -1;
    private InviteInfoBean mInfoBean;//用来保存邀请图片的信息
    private Bitmap mBitmap;//用来保存生成的分享图片

    public WithdrawPresenter(IWithdraw.View view) {
        super(view);
        mView = view;
    }

    @Override
    public void loadData() {
        //请求邀请数据
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .getInviteUserInfo(UserManager.getInstance().getUid())
                .map(new Function<InviteInfoBean, InviteInfoBean>() {
                    @Override
                    public InviteInfoBean apply(InviteInfoBean inviteInfoBean) throws Exception {
                        return inviteInfoBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteInfoBean>() {
                    @Override
                    public void accept(InviteInfoBean inviteInfoBean) throws Exception {
                        // Clearing the cached poster makes the next share rebuild it from the new
                        // invite data.
                        mInfoBean = inviteInfoBean;
                        mBitmap = null;
                    }
                }, new ErrorConsumer(mView));

        //查询提现信息
        String oid = "webchat";
        // Runs independently of the invite request above, so the two responses can arrive in
        // either order.
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .getWithdrawDetail(oid)
                .map(new Function<WithdrawDetailBean, WithdrawDetailBean>() {
                    @Override
                    public WithdrawDetailBean apply(WithdrawDetailBean withdrawDetailBean) throws Exception {
                        // A non-zero errno becomes an ApiException, so the error reaches
                        // ErrorConsumer instead of the success handler.
                        if (withdrawDetailBean.getErrno() != 0) {
                            throw new ApiException(withdrawDetailBean.getErrno(), withdrawDetailBean.getErrmsg());
                        }
                        return withdrawDetailBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WithdrawDetailBean>() {
                    @Override
                    public void accept(WithdrawDetailBean withdrawDetailBean) throws Exception {
                        mWithdrawDetailBean = withdrawDetailBean;
                        if (mView != null) {
                            mView.onLoadSuccess(mWithdrawDetailBean);
                            List<WithdrawDetailBean.NormalCash> products = mWithdrawDetailBean.getNormal_cash();
                            List<WithdrawDetailBean.ActiveCash> activeCashs = mWithdrawDetailBean.getActive_cash();
                            mView.onSetAdapter(products, activeCashs);
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void clickWithPosition(int position) {
        if (mWithdrawDetailBean == null) {
            return;
        }
        mWithdrawDetailBean.getMax_amount();
        List<WithdrawDetailBean.NormalCash> products = mWithdrawDetailBean.getNormal_cash();
        List<WithdrawDetailBean.ActiveCash> activeCashs = mWithdrawDetailBean.getActive_cash();

        // A position past the end of the list is ignored without changing the selection.
        if (products == null || products.size() <= position) {
            return;
        }

        WithdrawDetailBean.NormalCash cash = products.get(position);
        // Both values are strings that must parse as integers; for example, cash_limit "50" with
        // cur_amount "30" gives onOutOfWithdraw and leaves the selection unchanged.
        if (Integer.parseInt(cash.getCash_limit()) > Integer.parseInt(mWithdrawDetailBean.getCur_amount())) {
            mView.onOutOfWithdraw();
            return;
        }
        mPosition = position;
        String tips = "";
        String orig_id = "";
        // Only one option may be selected across both lists, so every active item is cleared
        // before the normal list is marked.
        for (int i = 0; activeCashs != null && i < activeCashs.size(); i++) {
            WithdrawDetailBean.ActiveCash p = activeCashs.get(i);
            p.setSelected(false);
        }
        for (int i = 0; i < products.size(); i++) {
            WithdrawDetailBean.NormalCash p = products.get(i);
            p.setSelected(i == position);
            if (i == position) {
                tips = p.getCash_desc();
                orig_id = p.getOrigin_id();
            }
        }
        // Type 2 marks a pick from the normal list; clickActiveWithPosition passes 1 for the
        // active list.
        mView.updateTips(2, tips, orig_id);
        mView.onSetAdapter(products, activeCashs);
    }

    @Override
    public void clickActiveWithPosition(int position) {
        if (mWithdrawDetailBean == null) {
            return;
        }
        mWithdrawDetailBean.getMax_amount();
        List<WithdrawDetailBean.ActiveCash> activeCashs = mWithdrawDetailBean.getActive_cash();
        if (activeCashs == null || activeCashs.size() <= position) {
            return;
        }

        WithdrawDetailBean.ActiveCash cash = activeCashs.get(position);
        // Same balance check as for the normal list, using the active item's limit.
        if (Integer.parseInt(cash.getCash_limit()) > Integer.parseInt(mWithdrawDetailBean.getCur_amount())) {
            mView.onOutOfWithdraw();
            return;
        }

        List<WithdrawDetailBean.NormalCash> products = mWithdrawDetailBean.getNormal_cash();
        mPosition = position;
        // Clears the normal list so that only the chosen active item stays selected.
        for (int i = 0; products != null && i < products.size(); i++) {
            WithdrawDetailBean.NormalCash p = products.get(i);
            p.setSelected(false);
        }
        String tips = "";
        String orig_id = "";
        for (int i = 0; i < activeCashs.size(); i++) {
            WithdrawDetailBean.ActiveCash p = activeCashs.get(i);
            p.setSelected(i == position);
            if (i == position) {
                tips = p.getCash_desc();
                orig_id = p.getOrigin_id();
            }
        }
        mView.onSetAdapter(products, activeCashs);
        mView.updateTips(1, tips, orig_id);
    }

    @Override
    public void applyWithdraw(String orig_id) {
        // Needs both a pick from either list and loaded details; the orig_id comes from the caller
        // rather than from mPosition.
        if (mPosition == -1 || mWithdrawDetailBean == null) {
            mView.onNothingToApply();
            return;
        }
        String phone = mWithdrawDetailBean.getPhone();
        String wechat = mWithdrawDetailBean.getWx_num();
        // The account must have both a phone and a WeChat number before a request is sent;
        // otherwise the view is asked to bind, using the key from the details.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(wechat)) {
            mView.onBindWechat(mWithdrawDetailBean.getKey());
            return;
        }
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .applyWithDraw("webchat", 2, orig_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        if (commonBean == null || mView == null) {
                            return;
                        }
                        int code = commonBean.getErrno();
                        if (code == 0) {
                            mView.onApplySuccess();
                        } else {
                            // Errno 70 also asks the view to bind WeChat, this time without a key,
                            // and the error message is still shown afterwards.
                            if (code == 70) {
                                //绑定微信
                                mView.onBindWechat();
                            }
                            mView.onApplyError(commonBean.getErrmsg());
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    /**
     * Each share method reuses the cached poster when one exists; otherwise it builds the poster
     * off the main thread and shares it when it is ready.
     */
    @Override
    public void shareWxFriend() {
        if (mBitmap == null) {
            createAndShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            shareBitmap(mBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @Override
    public void shareWx() {
        if (mBitmap == null) {
            createAndShareBitmap(SHARE_MEDIA.WEIXIN);
        } else {
            shareBitmap(mBitmap, SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    public void shareQqCircle() {
        if (mBitmap == null) {
            createAndShareBitmap(SHARE_MEDIA.QZONE);
        } else {
            shareBitmap(mBitmap, SHARE_MEDIA.QZONE);
        }
    }

    @Override
    public void shareQqFriends() {
        if (mBitmap == null) {
            createAndShareBitmap(SHARE_MEDIA.QQ);
        } else {
            shareBitmap(mBitmap, SHARE_MEDIA.QQ);
        }
    }

    /**
     * Builds the poster on the io scheduler and shares it on the main thread. Any failure,
     * including missing invite data or an empty image URL, ends in onShareError.
     */
    private void createAndShareBitmap(final SHARE_MEDIA media) {
        // The invite data the image is built from; the image is kept for later shares only while
        // this data is still the current one.
        final InviteInfoBean info = mInfoBean;
        // fromCallable, not just: before the invite data has loaded the bean is null, which just
        // would throw at once instead of ending in onShareError.
        Observable.fromCallable(new Callable<InviteInfoBean>() {
                    @Override
                    public InviteInfoBean call() throws Exception {
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<InviteInfoBean, Bitmap>() {
                    @Override
                    public Bitmap apply(InviteInfoBean inviteInfoBean) throws Exception {
                        if (inviteInfoBean == null || TextUtils.isEmpty(inviteInfoBean.getImg_url())) {
                            throw new IllegalStateException();
                        }
                        Bitmap imgBitmap = null;
                        try {
                            // get() blocks until Glide has loaded the image, which works here
                            // because this runs on an io thread; any load failure is swallowed and
                            // leaves imgBitmap null.
                            imgBitmap = Glide.with(InitApp.sContext)
                                    .load(mInfoBean.getImg_url())
                                    .asBitmap()
                                    .centerCrop()
                                    .into(480, 800)
                                    .get();
                        } catch (Exception e) {

                        }
                        //如果没有成功获取图片，就直接生成二维码
                        if (imgBitmap == null) {
                            // Without a background image the poster is a bare 240-pixel QR code of
                            // the invite URL.
                            return QrCodeUtils.createQrCode(mInfoBean.getInvite_url(), 240);
                        }

                        //成功获取了图片，把二维码绘制在图片上
                        Bitmap poster = Bitmap.createBitmap(imgBitmap.getWidth(), imgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Bitmap qrBitmap = QrCodeUtils.createQrCode(mInfoBean.getInvite_url(), mInfoBean.getQrcode_length());
                        Canvas canvas = new Canvas(poster);
                        canvas.drawBitmap(imgBitmap, 0, 0, null);
                        // The QR position is given in poster pixels; for example, a length of 200
                        // at x 140 and y 550 covers 140 to 340 across and 550 to 750 down a 480 by
                        // 800 poster.
                        int left = mInfoBean.getQrcode_x();
                        int top = mInfoBean.getQrcode_y();
                        canvas.drawBitmap(qrBitmap, left, top, null);
                        return poster;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Kept on the main thread, once whole, unless new invite data came in.
                        if (info == mInfoBean) {
                            mBitmap = bitmap;
                        }
                        shareBitmap(bitmap, media);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.onShareError();
                        }
                    }
                });
    }

    private void shareBitmap(Bitmap bitmap, SHARE_MEDIA media) {
        UMImage image = new UMImage(InitApp.sContext, bitmap);
        // mView must be a Fragment attached to an activity; otherwise the cast throws, or there is
        // no activity to share from.
        new ShareAction(((Fragment)mView).getActivity())
                .withMedia(image)
                .setPlatform(media)
                .share();
    }

}
