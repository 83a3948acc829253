/*
 * Shows a task screen with four task rows and a get_hb button, as the view half of a presenter
 * pair. initView finds each row's progress bar, counter and button, and binds the clicks. The
 * buttons open the app list, share a channel-tagged link through the Umeng share library, open an
 * image and check the official-account binding, or offer share targets in a bottom sheet. Data
 * arrives from the presenter's loadData in onUpdateView or onLoadDataError. A true "point" event
 * on RxBus reloads it after a share is reported. The other on* callbacks turn presenter results
 * into toasts, a dialog or a launch of ContactModifyActivity.
 */
package com.renveza.zhuan.module.new_weal;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.bean.new_weal.NewWealBean;
import com.renveza.zhuan.module.app_list.AppListActivity;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.wx.info.ContactModifyActivity;
import com.renveza.zhuan.utils.PreferenceUtils;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.BottomSheetDialogFixed;
import com.renveza.zhuan.widget.CustomerDialog;
import com.renveza.zhuan.widget.ProgressView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The view fields are set in initView, and both the click handlers and onUpdateView read them, so
 * those paths depend on initView having run first.
 */
public class NewWealFragment extends BaseFragment<INewWeal.Presenter> implements INewWeal.View {
    private ProgressView mTask1ProgressPv, mTask2ProgressPv, mTask3ProgressPv;
    private ProgressView mTask4ProgressPv;
    private TextView mGetHbTv;

    private TextView mTask1TitleTv, mTask2TitleTv;

    private TextView mTask1Tv;
    private TextView mTask2Tv;
    private TextView mTask3Tv;
    private TextView mTask4Tv;
    private TextView mTask1Btn, mTask2Btn, mTask3Btn, mTask4Btn;

    /**
     * Subscription to the "point" topic, kept so that onDestroy can unregister the same observable
     * it registered.
     */
    private Observable<Boolean> mPointObservable;

    @Override
    public void setPresenter(INewWeal.Presenter presenter) {
        // A null argument makes the fragment build its own NewWealPresenter bound to itself, so
        // mPresenter is not null after this call.
        mPresenter = presenter == null ? new NewWealPresenter(this) : presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only once per instance, since the field stays set until onDestroy.
        if (mPointObservable == null) {
            mPointObservable = RxBus.getInstance().register("point");
            mPointObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // Only a true event reloads and false is ignored. observeOn puts the reload on
                    // the main thread, and the result comes back through onUpdateView.
                    if (aBoolean) {
                        mPresenter.loadData();
                    }
                }
            }, new ErrorConsumer(NewWealFragment.this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mPointObservable != null) {
            // Removing this observable from "point" keeps later posts from reaching the presenter
            // of a destroyed fragment.
            RxBus.getInstance().unregister("point", mPointObservable);
        }
        super.onDestroy();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_new_weal;
    }

    @Override
    protected void initView(View view) {
        mTask1ProgressPv = (ProgressView) view.findViewById(R.id.task1_progress);
        mTask1Btn = (TextView) view.findViewById(R.id.task1_btn);
        mTask1Tv = (TextView) view.findViewById(R.id.text1);
        mTask1TitleTv = (TextView) view.findViewById(R.id.task1_title);
        mTask1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListActivity.launch(getActivity());
            }
        });

        // The channel is read from preferences first. When nothing is stored yet, it comes from
        // the UMENG_CHANNEL meta-data entry of the app and is cached under "umeng_channel" for
        // later calls.
        String savedChannel = PreferenceUtils.getString("umeng_channel", "");
        if (TextUtils.isEmpty(savedChannel)) {
            try {
                ApplicationInfo appInfo = getContext().getApplicationContext()
                        .getPackageManager()
                        .getApplicationInfo(getContext().
                                        getApplicationContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                PreferenceUtils.putString("umeng_channel", channel);
                savedChannel = channel;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, savedChannel stays empty and the shared link ends
                // in "?channel=" with nothing after it.
                e.printStackTrace();
            }
        }


        mTask2ProgressPv = (ProgressView) view.findViewById(R.id.task2_progress);
        mTask2Btn = (TextView) view.findViewById(R.id.task2_btn);
        mTask2Tv = (TextView) view.findViewById(R.id.text2);
        mTask2TitleTv = (TextView) view.findViewById(R.id.task2_title);

        // Copied into a final local so that the anonymous click listener can capture it.
        final String finalSavedChannel = savedChannel;
        mTask2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserConfigBean configBean = UserConfigManager.getInstance().getUserConfigBean();
                // The channel is appended to the configured app URL. For example, app_url "base"
                // and channel "x" give "base?channel=x".
                String appUrl = configBean.getApp_url() + "?channel=" + finalSavedChannel;
                UMWeb web = new UMWeb(appUrl);
                web.setTitle(getResources().getString(R.string.app_name));
                web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Only a share that completes reports back, because start, error
                                // and cancel do nothing. The presenter then posts "point", and the
                                // subscription in onCreate reloads the progress.
                                mPresenter.onShareCallback();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .share();
            }
        });

        mTask3ProgressPv = (ProgressView) view.findViewById(R.id.task3_progress);
        mTask3Btn = (TextView) view.findViewById(R.id.task3_btn);
        mTask3Tv = (TextView) view.findViewById(R.id.text3);
        mTask3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The image opens with ACTION_VIEW in whatever app handles it. bindGzh runs
                // straight after startActivity and does not wait for that app to return.
                Uri content_url = Uri.parse("http://app.example/assets/img/guanzhu.png");
                intent.setData(content_url);
                startActivity(intent);
                mPresenter.bindGzh();
            }
        });


        mTask4ProgressPv = (ProgressView) view.findViewById(R.id.task4_progress);
        mTask4Btn = (TextView) view.findViewById(R.id.task4_btn);
        mTask4Tv = (TextView) view.findViewById(R.id.text4);
        mTask4Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Task 4 lets the user pick a share target in a sheet instead of sharing to one
                // fixed platform.
                onShowShare();
            }
        });

        mGetHbTv = (TextView) view.findViewById(R.id.get_hb);
        mGetHbTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter checks the loaded task state before it sends any request;
                // applyWithdraw sets the order of those checks.
                mPresenter.applyWithdraw();
            }
        });
    }

    /**
     * A new sheet is built on every click. Taps outside it do not close it, and each share button
     * dismisses it.
     */
    private void onShowShare() {
        BottomSheetDialogFixed sheet = new BottomSheetDialogFixed(getContext());
        sheet.setOwnerActivity(getActivity());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.sheet_share, null);
        initShareView(sheet, view);
        sheet.setContentView(view);
        sheet.setCanceledOnTouchOutside(false);
        sheet.show();
    }

    /**
     * Each of the four targets calls its presenter share method and then dismisses the sheet at
     * once. The share itself may come later, because the presenter can first build the poster on a
     * background thread.
     */
    private void initShareView(final BottomSheetDialog sheet, View view) {
        TextView title = (TextView) view.findViewById(R.id.share_title);

        int color = ResourcesCompat.getColor(
                InitApp.sContext.getResources(),
                R.color.main_green,
                null);
        SpannableString spannableString = new SpannableString(title.getText().toString());
        // Colours only the first character of the title with main_green, so the title text must be
        // at least one character long for the span range 0 to 1.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);

        view.findViewById(R.id.invite_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shareWxFriend();
                sheet.dismiss();
            }
        });
        view.findViewById(R.id.invite_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shareQqCircle();
                sheet.dismiss();
            }
        });
        view.findViewById(R.id.invite_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shareWx();
                sheet.dismiss();
            }
        });
        view.findViewById(R.id.invite_qq_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shareQqFriends();
                sheet.dismiss();
            }
        });

    }

    @Override
    protected void initData() throws NullPointerException {
        // Starts the first load, whose result arrives asynchronously in onUpdateView or
        // onLoadDataError.
        mPresenter.loadData();
    }

    public static BaseFragment newInstance() {
        return new NewWealFragment();
    }

    @Override
    public void onUpdateView(NewWealBean newWeal) {
        // A response without its list part is ignored, and the rows keep whatever they showed
        // before.
        if (newWeal == null || newWeal.getList() == null) {
            return;
        }
        NewWealBean.ListBean listBean = newWeal.getList();
        String desc = listBean.getDesc();
        // The description reaches the host only when the host is a NewWealActivity; any other host
        // never receives it.
        if (getActivity() instanceof NewWealActivity) {
            ((NewWealActivity) getActivity()).setDesc(desc);
        }

        // A finished task closes the host activity, yet the rows below are still filled in during
        // this call.
        if (newWeal.getIs_finish() == 1) {
            getActivity().finish();
        }

        // In the first two rows the condition's required count sets the bar's maximum and the
        // user's count sets the progress. For example, download_cnt 2 against a condition of 5
        // shows "2/5" and a bar two-fifths full.
        mTask1ProgressPv.setMaxProgress(listBean.getCondition().getDownload_cnt());
        mTask1ProgressPv.setProgress(newWeal.getDownload_cnt());
        mTask1Tv.setText(newWeal.getDownload_cnt() + "/" +
                listBean.getCondition().getDownload_cnt());
        mTask1TitleTv.setText(String.format(getResources().getString(R.string.task1),
                listBean.getCondition().getDownload_cnt()));

        mTask2ProgressPv.setMaxProgress(listBean.getCondition().getIs_share_official());
        mTask2ProgressPv.setProgress(newWeal.getIs_share_official());
        mTask2Tv.setText(newWeal.getIs_share_official() + "/" +
                listBean.getCondition().getIs_share_official());
        mTask2TitleTv.setText(String.format(getResources().getString(R.string.task2),
                listBean.getCondition().getIs_share_official()));

        // Rows 3 and 4 have a fixed target of 1. A count of 0 reads "0/1" with an empty bar, and 1
        // reads "1/1" with a full one.
        mTask3ProgressPv.setMaxProgress(1);
        mTask3ProgressPv.setProgress(newWeal.getIs_link_offical());
        mTask3Tv.setText(newWeal.getIs_link_offical() + "/" + 1);
        mTask4ProgressPv.setMaxProgress(1);
        mTask4ProgressPv.setProgress(newWeal.getInvite_cnt());
        mTask4Tv.setText(newWeal.getInvite_cnt() + "/" + 1);
    }

    @Override
    public void onTaskUnComplete() {
        ToastUtils.makeText("完成以上任务即可领取红包", true);
    }

    @Override
    public void onCharged() {
        ToastUtils.makeText("任务已完成", true);
    }

    @Override
    public void onBindWebChat(final String key) {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getContext());
        builder.setTitle(R.string.withdraw_dialog_title);
        builder.setContent(R.string.withdraw_dialog_content);
        builder.setPositiveButton(R.string.withdraw_dialog_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button opens the contact editor with the key the presenter
                // supplied, then closes the dialog.
                ContactModifyActivity.launch(getActivity(), key);
                dialog.dismiss();
            }
        });
        builder.show();

    }

    @Override
    public void onApplySuccess() {
        ToastUtils.makeText("提现成功", true);
        // Posting "refresh" lets any RxBus subscriber of that topic update after a successful
        // withdrawal.
        RxBus.getInstance().post("refresh", true);
    }

    @Override
    public void onApplyError(String errMsg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.makeText(errMsg, true);
        }
    }

    @Override
    public void onBinded() {
        ToastUtils.makeText("已绑定公众号", true);
    }

    @Override
    public void onBinding() {
        // getKey reads the loaded task data. This relies on bindGzh, which calls onBinding only
        // after it has checked that data exists.
        ContactModifyActivity.launch(getActivity(), mPresenter.getKey());
    }

    @Override
    public void onLoadDataError() {
        ToastUtils.makeText("没有新手任务哦！", true);
        // getActivity returns null once the fragment is detached, so the check keeps a late error
        // from throwing here.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
