/*
 * Drives the task screen. It loads the task data, decides where a withdrawal click leads, builds
 * and caches a share poster, and reports completed shares. loadData stores each successful
 * response in mNewWealBean, which applyWithdraw, bindGzh, getKey and the poster builder read.
 * Until a load succeeds, applyWithdraw and bindGzh return early and poster building fails. Shares
 * reuse mBitmap once the first poster exists; before that, the poster is made on an io thread from
 * a downloaded background and a QR code. Results reach the INewWeal.View callbacks on the main
 * thread.
 */
package com.renveza.zhuan.module.new_weal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.api.SignHelper;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.bean.new_weal.CallbackBean;
import com.renveza.zhuan.bean.new_weal.NewWealBean;
import com.renveza.zhuan.utils.QrCodeUtils;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class NewWealPresenter implements INewWeal.Presenter {
    private INewWeal.View mView;
    /**
     * The last successful task response, replaced on each reload.
     */
    private NewWealBean mNewWealBean;
    /**
     * The poster is built once and then reused for every later share. It is never cleared, so a
     * reload does not rebuild it.
     */
    private Bitmap mBitmap;

    public NewWealPresenter(INewWeal.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void loadData() {
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .getTaskList(11, 1)
                .map(new Function<NewWealBean, NewWealBean>() {
                    @Override
                    public NewWealBean apply(NewWealBean newWealBean) throws Exception {
                        // A nonzero errno becomes an ApiException so the error consumer handles
                        // it. For example, errno 3 leads to onLoadDataError, which closes the
                        // fragment's activity.
                        if (newWealBean.getErrno() != 0) {
                            throw new ApiException(newWealBean.getErrno(), newWealBean.getErrmsg());
                        } else {
                            return newWealBean;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewWealBean>() {
                    @Override
                    public void accept(NewWealBean newWealBean) throws Exception {
                        // Stored before the view update so that clicks handled after this point
                        // see the new data.
                        mNewWealBean = newWealBean;
                        if (mView != null) {
                            mView.onUpdateView(newWealBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.onLoadDataError();
                        }
                    }
                });
    }

    @Override
    public void applyWithdraw() {
        if (mNewWealBean == null || mNewWealBean.getList() == null) {
            return;
        }
        final NewWealBean.ListBean listBean = mNewWealBean.getList();
        // Both flags must be exactly 1. For example, is_finish 1 with seperate_withdraw 0 still
        // takes the unfinished-task path.
        if (listBean.getSeperate_withdraw() != 1 || listBean.getIs_finish() != 1) {
            if (mView != null)
                mView.onTaskUnComplete();
            return;
        }
        // 判断是否已领取
        if (listBean.getIs_charge() == 1) {
            mView.onCharged();
            return;
        }

        // Phone and wx_num must both be set. If either is empty, the user is sent to bind contact
        // details with the task key and no request is made.
        if (TextUtils.isEmpty(mNewWealBean.getPhone()) || TextUtils.isEmpty(mNewWealBean.getWx_num())) {
            mView.onBindWebChat(mNewWealBean.getKey());
            return;
        }

        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .applyWithDraw("webchat", 1, listBean.get_id())
                .map(new Function<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean apply(CommonBean commonBean) throws Exception {
                        // Only errno 5 becomes an error for ErrorConsumer. Any other nonzero errno
                        // reaches the success consumer, and its message goes to onApplyError.
                        if (commonBean.getErrno() == 5) {
                            throw new ApiException(commonBean.getErrno(), commonBean.getErrmsg());
                        }else{
                            return commonBean;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        int errno = commonBean.getErrno();
                        if (errno == 0) {
                            mView.onApplySuccess();
                        } else {
                            mView.onApplyError(commonBean.getErrmsg());
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void bindGzh() {
        // Before the first load nothing happens, so a task 3 click then only opens the image.
        if (mNewWealBean == null) {
            return;
        }
        if (mView == null) {
            return;
        }
        if (mNewWealBean.getBind_gzh() == 1) {
            mView.onBinded();
        } else {
            mView.onBinding();
        }
    }

    /**
     * The four share methods differ only in platform: the first call builds the poster and later
     * calls reuse it.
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

    private void createAndShareBitmap(final SHARE_MEDIA media) {
        // fromCallable, not just: before the data has loaded the bean is null, which just would
        // throw at once instead of ending in the error consumer.
        Observable.fromCallable(new Callable<NewWealBean>() {
                    @Override
                    public NewWealBean call() throws Exception {
                        return mNewWealBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<NewWealBean, Bitmap>() {
                    @Override
                    public Bitmap apply(NewWealBean newWealBean) throws Exception {
                        // Missing data or an empty image URL ends the chain in the error consumer,
                        // and then no share is made.
                        if (newWealBean == null || TextUtils.isEmpty(newWealBean.getImg_url())) {
                            throw new IllegalStateException();
                        }

                        Bitmap imgBitmap = null;
                        // get() blocks until Glide returns the 480x800 centre-cropped bitmap, so
                        // the chain has to run on the io scheduler. Any load failure is caught and
                        // leaves imgBitmap null.
                        try {
                            imgBitmap = Glide.with(InitApp.sContext)
                                    .load(mNewWealBean.getImg_url())
                                    .asBitmap()
                                    .centerCrop()
                                    .into(480, 800)
                                    .get();
                        } catch (Exception e) {
                        }
                        // Without a background image, share the bare QR code
                        if (imgBitmap == null) {
                            // The fallback is a QR code of the invite URL alone, made with a size
                            // argument of 240.
                            return QrCodeUtils.createQrCode(mNewWealBean.getInvite_url(), 240);
                        } else {
                            // The poster takes the background's size. The QR code of size
                            // qrcode_length is drawn with its top-left corner at (qrcode_x,
                            // qrcode_y) in that bitmap's pixels; for example, x 120 and y 500 on a
                            // 480x800 background.
                            Bitmap poster = Bitmap.createBitmap(imgBitmap.getWidth(),
                                    imgBitmap.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Bitmap qrBitmap = QrCodeUtils.createQrCode(mNewWealBean.getInvite_url(),
                                    mNewWealBean.getQrcode_length());
                            Canvas canvas = new Canvas(poster);
                            canvas.drawBitmap(imgBitmap, 0, 0, null);
                            int left = mNewWealBean.getQrcode_x();
                            int top = mNewWealBean.getQrcode_y();
                            canvas.drawBitmap(qrBitmap, left, top, null);
                            return poster;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Kept for later shares on the main thread, once whole.
                        mBitmap = bitmap;
                        shareBitmap(bitmap, media);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void shareBitmap(Bitmap bitmap, SHARE_MEDIA media) {
        UMImage image = new UMImage(InitApp.sContext, bitmap);
        // The view is cast to NewWealFragment to get an activity for the share UI, so this method
        // needs that view class.
        new ShareAction(((NewWealFragment) mView).getActivity())
                .withMedia(image)
                .setPlatform(media)
                .share();
    }

    @Override
    public void onShareCallback() {
        // Fetches the task, then reports the share callback signed with that task's id. The
        // response is not examined; "point" reloads the task progress.
        RetrofitFactory.getRetrofit().create(IApi.class)
                .getTaskList(10, 1)
                .flatMap(new Function<NewWealBean, ObservableSource<CallbackBean>>() {
                    @Override
                    public ObservableSource<CallbackBean> apply(NewWealBean newWealBean) throws Exception {
                        // The task id from the first response goes into the request and is also
                        // signed by getSign, so both carry the same id.
                        return RetrofitFactory.getRetrofit()
                                .create(IApi.class)
                                .shareCallback(1,
                                        10,
                                        newWealBean.getList().get_id(),
                                        "pocket",
                                        getSign(newWealBean.getList().get_id()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CallbackBean>() {
                    @Override
                    public void accept(CallbackBean o) throws Exception {
                        RxBus.getInstance().post("point", true);
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public String getKey() {
        // Needs a loaded task response. The fragment calls this only from onBinding, and bindGzh
        // has already checked the data before that.
        return mNewWealBean.getKey();
    }

    private String getSign(String taskid) {
        // The TreeMap orders keys by natural string order, so SignHelper receives task_id,
        // task_type, third_type and then unionid.
        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // The fixed "10" and "1" match the literal 10 and 1 passed to shareCallback, so the
        // signature covers the same values the request sends.
        map.put("task_type", "10");
        map.put("third_type", "1");
        map.put("task_id", taskid);
        // unionid comes from the login map. If that entry is absent, the map stores null under
        // this key.
        map.put("unionid", LoginManager.getInstance().getMap().get("unionid"));
        return SignHelper.sign("/api/task/callback", map);
    }
}
