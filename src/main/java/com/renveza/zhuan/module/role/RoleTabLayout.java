/*
 * A fragment screen that shows the user's invite statistics, invite code and QR code, and lets the
 * user bind a referrer code, copy the code, share it and save the QR image. A presenter loads the
 * data and reports back through onUpdateView and the onBindSpreadCode callbacks. The data is
 * reloaded on the first initData, after each successful bind, and whenever true arrives on the
 * "refresh" bus channel, which is registered in onCreate and unregistered in onDestroy. mHbView is
 * non-null only while the bind dialog is open, so every callback that touches it checks for null
 * first.
 */
package com.renveza.zhuan.module.role;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.bean.invite.InviteInfoBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.home.HomeHbView;
import com.renveza.zhuan.module.invite.InviteActivity;
import com.renveza.zhuan.module.rank.RankActivity;
import com.renveza.zhuan.module.web.NativeWebActivity;
import com.renveza.zhuan.utils.QrCodeUtils;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.BottomSheetDialogFixed;
import com.renveza.zhuan.widget.CustomerDialog;
import com.renveza.zhuan.widget.Toolbar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

public class RoleTabLayout extends BaseFragment<IRole.Presenter> implements IRole.View {

    private TextView mInviteNumberTv;
    private TextView mInviteTotalTv;
    private TextView mInviteCodeTv;
    private ImageView mMyCode;
    private HomeHbView mHbView;
    private TextView mXiaTv;
    private TextView mXia2Tv;
    private View mBindMy;
    /**
     * Bus stream for the "refresh" key. It is non-null only between onCreate and onDestroy, and
     * that null check stops the same instance from registering twice.
     */
    private Observable<Boolean> mObservable;

    @Override
    public void setPresenter(IRole.Presenter presenter) {
        // Falls back to a RolePresenter bound to this view, so mPresenter is never null after this
        // call even when null is passed in.
        mPresenter = (presenter == null) ? new RolePresenter(this) : presenter;
    }

    @Override
    public void onBindSpreadCodeSuccess(int res_ward) {
        // A result that arrives after the bind dialog has closed finds mHbView null and only
        // triggers the reload.
        if (mHbView != null) {
            mHbView.onChaiSuccess(res_ward);
        }
        // Reloading lets onUpdateView refresh the counts and decide again whether the bind entry
        // stays visible.
        mPresenter.loadData();
    }

    @Override
    public void onBindSpreadCodeError(String msg) {
        ToastUtils.makeText(msg, true);
        if (mHbView != null) {
            mHbView.onChaiError();
        }
    }

    @Override
    public void onBindSpreadCodeStart() {
        if (mHbView != null) {
            mHbView.onBindStart();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mObservable == null) {
            // The key must match the one passed to unregister in onDestroy, or the stream stays
            // registered on the bus.
            mObservable = RxBus.getInstance().register("refresh");
            mObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Only true triggers a reload; a false event is ignored.
                            if (aBoolean) {
                                mPresenter.loadData();
                            }
                        }
                    }, new ErrorConsumer(this));
        }
    }

    @Override
    public void onDestroy() {
        if (mObservable != null) {
            // Unregistering before super.onDestroy and clearing the field means a later onCreate
            // registers again from scratch.
            RxBus.getInstance().unregister("refresh", mObservable);
            mObservable = null;
        }
        super.onDestroy();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_role;
    }

    @Override
    protected void initView(View view) {
        // Sets the title and the left and right toolbar labels; the two listeners below open
        // RankActivity and InviteActivity.
        initToolBar("邀请好友", "排行榜", "邀请记录");
        mToolbar.setOnLeftOnClickListener(new Toolbar.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RankActivity.class));
            }
        });

        mToolbar.setOnRightOnClickListener(new Toolbar.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InviteActivity.class));
            }
        });

        view.findViewById(R.id.jiang_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeWebActivity.launch(getContext(), "奖励规则", "https://mp.weixin.qq.com/s/sj19X0HGeGwirfj8-vvSOw");
            }
        });

        mInviteNumberTv = view.findViewById(R.id.invite_number);
        mInviteTotalTv = view.findViewById(R.id.invite_total);
        mInviteCodeTv = view.findViewById(R.id.invite_code);
        mMyCode = view.findViewById(R.id.mycode);
        mBindMy = view.findViewById(R.id.bind_my);
        mBindMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CustomerDialog.Builder builder = new CustomerDialog.Builder(getContext());
                // Each click builds a new HomeHbView and stores it in the field, so the
                // presenter's bind callbacks can update the view that is currently shown.
                mHbView = new HomeHbView(getContext());
                mHbView.setOnChaiListener(new HomeHbView.OnChaiListener() {
                    @Override
                    public void onChai(String code) {
                        // The entered code goes to the presenter, whose progress comes back
                        // through onBindSpreadCodeStart, onBindSpreadCodeSuccess or
                        // onBindSpreadCodeError.
                        mPresenter.bindSpreadCode(code);
                    }
                });
                mHbView.setOnSubmitListener(new HomeHbView.OnSubmitListener() {
                    @Override
                    public void onSubmit() {
                        builder.dismiss();
                    }
                });
                mHbView.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                // Multiplying before dividing keeps integer precision; on a 1080 px wide screen
                // this gives 1080 * 4 / 5 = 864 px.
                int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
                CustomerDialog dialog = builder.setCenterView(mHbView).setWidth(width).setHeight(dp2px(375)).setCancelable(true).build();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the field on every dismissal, whether by submit, close or
                        // cancel, makes later callbacks skip the discarded view.
                        mHbView = null;
                    }
                });
                dialog.show();
            }
        });
        mXiaTv = view.findViewById(R.id.xia_number);
        mXia2Tv = view.findViewById(R.id.xia2_total);
        view.findViewById(R.id.invite_code_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied before onUpdateView has filled in the code.
                if (mInviteCodeTv.length() > 0) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", mInviteCodeTv.getText());
                    cm.setPrimaryClip(clipData);
                    ToastUtils.makeText("复制成功", true);
                }
            }
        });
        view.findViewById(R.id.category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no config is loaded, the url stays null and is passed to NativeWebActivity as
                // null.
                UserConfigBean configBean = UserConfigManager.getInstance().getUserConfigBean();
                String url = null;
                if (configBean != null) {
                    url = configBean.getInvite_help_url();
                }
                NativeWebActivity.launch(getContext(), "邀请攻略", url);
            }
        });

        view.findViewById(R.id.invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowShare();
            }
        });

        // A long press offers a one-item menu whose only item saves the QR bitmap as a JPEG in
        // external storage.
        mMyCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(new String[]{"保存图片到本地"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // same file is written and reported to the user
                        final File file = new File(Environment.getExternalStorageDirectory() + "/zhuan_share" + System.currentTimeMillis() + ".jpg");
                        // Compressing and writing run on a background thread, so disk I/O stays
                        // off the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The bitmap comes from the presenter, not from mMyCode. Any
                                    // exception here, from getting the bitmap, opening the file or
                                    // compressing, is printed, and then no toast appears.
                                    Bitmap bitmap = mPresenter.getSaveBitmap();
                                    FileOutputStream fos = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                    // Said on the main thread once the file is written.
                                    mMyCode.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.makeText("图片保存成功！  " + file.getPath(), true);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so no click is delivered afterwards.
                return true;
            }
        });

    }


    private void onShowShare() {
        BottomSheetDialogFixed sheet = new BottomSheetDialogFixed(getContext());
        // Sets the fragment's activity as the sheet's owner activity.
        sheet.setOwnerActivity(getActivity());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.sheet_share, null);
        initShareView(sheet, view);
        sheet.setContentView(view);
        // Touching outside does not close the sheet; each share button closes it after handing the
        // request to the presenter.
        sheet.setCanceledOnTouchOutside(false);
        sheet.show();
    }

    private void initShareView(final BottomSheetDialog sheet, View view) {

        TextView title = view.findViewById(R.id.share_title);
        int color = ResourcesCompat.getColor(InitApp.sContext.getResources(), R.color.main_green, null);
        SpannableString spannableString = new SpannableString(title.getText().toString());
        // Colours only the first character of the layout's title text with main_green.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);

        view.findViewById(R.id.invite_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button follows the same pattern: start the share through the
                // presenter, then dismiss. Failures are reported back through onShareError.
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

    /**
     * Copies the given text to the clipboard under the plain-text label "text" and confirms with a
     * toast.
     */
    private void onCopy(String content) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("text", content);
        cm.setPrimaryClip(data);
        ToastUtils.makeText("复制成功");
    }

    @Override
    protected void initData() throws NullPointerException {
        // First load of the invite data; the result arrives in onUpdateView.
        mPresenter.loadData();
    }

    public static RoleTabLayout getInstance() {
        // Returns a new fragment on each call; no instance is cached.
        return new RoleTabLayout();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 240 dp at density
        // 1.5 gives 360.5, which becomes 360.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onUpdateView(InviteInfoBean inviteInfo) {
        // A null result is ignored, and the views keep what they showed before.
        if (inviteInfo == null) return;
        mInviteNumberTv.setText(inviteInfo.getInvite_cnt() + "人");
        mInviteTotalTv.setText(inviteInfo.getAward_amount() + "金币");
        mInviteCodeTv.setText(inviteInfo.getSpread_code());
        // The QR code encodes the invite URL at a size of 240 dp; at density 3 that is 720 px.
        Bitmap bitmap = QrCodeUtils.createQrCode(inviteInfo.getInvite_url(), dip2px(240));
        mMyCode.setImageBitmap(bitmap);

        // Each level line shows that level's head count and its coin amount.
        mXiaTv.setText(inviteInfo.getLevel1_num() + "人(" + inviteInfo.getLevel1_amount() + "金币)");
        mXia2Tv.setText(inviteInfo.getLevel2_num() + "人(" + inviteInfo.getLevel2_amount() + "金币)");
        // The bind entry is visible only when the father user id is 0; any other value hides it.
        if (inviteInfo.getFather_userid() == 0) {
            mBindMy.setVisibility(View.VISIBLE);
        } else {
            mBindMy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShareError() {
        // Called by the presenter when a share started from the sheet fails.
        ToastUtils.makeText("分享失败", true);
    }

}
