/*
 * Shows the invitation rewards page: a lottery button, a withdraw button, six reward rows and a
 * share sheet. The fragment uses the withdraw contract IWithdraw. setPresenter supplies a
 * WithdrawPresenter when none is given, initData asks that presenter to load, and onLoadSuccess
 * fills the rows. The share sheet's four buttons each hand off to one of the same presenter's
 * share methods and then close the sheet. Of the View callbacks, only onLoadSuccess and
 * onShareError have any effect here.
 */
package com.renveza.zhuan.module.new_weal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.web.NativeWebActivity;
import com.renveza.zhuan.module.wx.withdraw.IWithdraw;
import com.renveza.zhuan.module.wx.withdraw.WithdrawActivity;
import com.renveza.zhuan.module.wx.withdraw.WithdrawPresenter;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.BottomSheetDialogFixed;

import java.net.URLEncoder;
import java.util.List;

public class HuodongFragment extends BaseFragment<IWithdraw.Presenter> implements  IWithdraw.View{
    /**
     * copyTv opens the share sheet; each hongTvN and hongTvNSt pair is one reward row, amount and
     * status, filled from list position N-1 in onLoadSuccess.
     */
    TextView copyTv;
    TextView hongTv1;
    TextView hongTv1St;
    TextView hongTv2;
    TextView hongTv2St;
    TextView hongTv3;
    TextView hongTv3St;
    TextView hongTv4;
    TextView hongTv4St;
    TextView hongTv5;
    TextView hongTv5St;
    TextView hongTv6;
    TextView hongTv6St;
    @Override
    public void setPresenter(IWithdraw.Presenter presenter) {
        // A null presenter is replaced with a WithdrawPresenter bound to this view, so initData
        // and the share buttons have a presenter to call.
        this.mPresenter = (presenter == null ? new WithdrawPresenter(this) : presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_huodong;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.huodong_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserConfigBean bean = UserConfigManager.getInstance().getUserConfigBean();

                // Until the user config exists the tap is ignored; the config is not otherwise
                // read in this handler.
                if (bean == null) return;

                String pocket_user = LoginManager.getInstance().getPocket_user();

                // The login token is URL-encoded so characters such as '&' or '=' in it cannot
                // break the query string.
                String lotteryActivityUrl = "https://lottery-host.example/lottery/info?login_token=" + URLEncoder.encode(pocket_user);

                NativeWebActivity.launch(InitApp.sContext, "抽奖活动", lotteryActivityUrl);
            }
        });
        view.findViewById(R.id.lingqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawActivity.launch(getContext());
            }
        });
        // onLoadSuccess writes to these fields, so they must be bound here before any load result
        // is shown.
        hongTv1 = view.findViewById(R.id.huodong1);
        hongTv1St = view.findViewById(R.id.huodong1st);
        hongTv2 = view.findViewById(R.id.huodong2);
        hongTv2St = view.findViewById(R.id.huodong2st);
        hongTv3 = view.findViewById(R.id.huodong3);
        hongTv3St = view.findViewById(R.id.huodong3st);
        hongTv4 = view.findViewById(R.id.huodong4);
        hongTv4St = view.findViewById(R.id.huodong4st);
        hongTv5 = view.findViewById(R.id.huodong5);
        hongTv5St = view.findViewById(R.id.huodong5st);
        hongTv6 = view.findViewById(R.id.huodong6);
        hongTv6St = view.findViewById(R.id.huodong6st);

        copyTv = view.findViewById(R.id.copy);
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowShare();
            }
        });

    }
    /**
     * A new bottom sheet is built on every tap. Touches outside it do not close it; each share
     * button dismisses it after starting its share.
     */
    private void onShowShare(){
        BottomSheetDialogFixed sheet = new BottomSheetDialogFixed(getContext());
        sheet.setOwnerActivity(getActivity());
        // Inflated without a parent; initShareView wires the buttons before setContentView hands
        // the view to the sheet.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sheet_share, null);
        initShareView(sheet, view);
        sheet.setContentView(view);
        sheet.setCanceledOnTouchOutside(false);
        sheet.show();
    }
    private void initShareView(BottomSheetDialog sheet, View view) {
        TextView title = view.findViewById(R.id.share_title);

        int color = ResourcesCompat.getColor(InitApp.sContext.getResources(), R.color.main_green, null);

        SpannableString spannableString = new SpannableString(title.getText().toString());

        // Colors only the first character of the title, range [0,1), so the layout's title text
        // must be non-empty or setSpan throws. INCLUSIVE_EXCLUSIVE means text inserted at the
        // start would also take the color.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        title.setText(spannableString);

        // Each of the four buttons calls one presenter share method and then dismisses the sheet;
        // all rely on mPresenter having been set through setPresenter.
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
        // Starts the presenter's load; the rows are filled when onLoadSuccess is called with the
        // result.
        mPresenter.loadData();
    }

    public static BaseFragment newInstance() {
        return new HuodongFragment();
    }

    @Override
    public void onLoadSuccess(WithdrawDetailBean detailBean) {
        // A null bean or an empty active-cash list leaves every row as the layout defined it.
        if (detailBean != null && detailBean.getActive_cash().size() > 0) {
            int size = detailBean.getActive_cash().size();
            // Position i maps to row i+1. With five entries, rows 1 to 5 are filled and row 6
            // keeps its layout text. Entries after the sixth match no case and are skipped.
            for (int i = 0; i < size; i++) {
                WithdrawDetailBean.ActiveCash activeCash = detailBean.getActive_cash().get(i);
                switch (i) {
                    case 0:
                        // Only allow_cash equal to 1 shows the withdrawable status; any other
                        // value, such as 0 or 2, shows the not-activated status.
                        if (activeCash.getAllow_cash() == 1) {
                            hongTv1St.setText("可提现");
                        } else {
                            hongTv1St.setText("未激活");
                        }
                        // The amount gets a yuan suffix, so a cash_limit_cny of 5 is shown as 5元.
                        hongTv1.setText(activeCash.getCash_limit_cny() + "元");
                        break;
                    case 1:
                        if (activeCash.getAllow_cash() == 1) {
                            hongTv2St.setText("可提现");
                        } else {
                            hongTv2St.setText("未激活");
                        }
                        hongTv2.setText(activeCash.getCash_limit_cny() + "元");
                        break;
                    case 2:
                        if (activeCash.getAllow_cash() == 1) {
                            hongTv3St.setText("可提现");
                        } else {
                            hongTv3St.setText("未激活");
                        }
                        hongTv3.setText(activeCash.getCash_limit_cny() + "元");
                        break;
                    case 3:
                        if (activeCash.getAllow_cash() == 1) {
                            hongTv4St.setText("可提现");
                        } else {
                            hongTv4St.setText("未激活");
                        }
                        hongTv4.setText(activeCash.getCash_limit_cny() + "元");
                        break;
                    case 4:
                        if (activeCash.getAllow_cash() == 1) {
                            hongTv5St.setText("可提现");
                        } else {
                            hongTv5St.setText("未激活");
                        }
                        hongTv5.setText(activeCash.getCash_limit_cny() + "元");
                        break;
                    case 5:
                        if (activeCash.getAllow_cash() == 1) {
                            hongTv6St.setText("可提现");
                        } else {
                            hongTv6St.setText("未激活");
                        }
                        hongTv6.setText(activeCash.getCash_limit_cny() + "元");
                        break;
                }
            }
        }
    }

    /**
     * This callback and the ones after it, except onShareError, have empty bodies, so those
     * withdraw events leave this screen unchanged.
     */
    @Override
    public void onSetAdapter(List<WithdrawDetailBean.NormalCash> normal_cash, List<WithdrawDetailBean.ActiveCash> activeCashList) {

    }

    @Override
    public void onOutOfWithdraw() {

    }

    @Override
    public void onBindWechat(String login_token) {

    }

    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onBindWechat() {

    }

    @Override
    public void onApplyError(String err_msg) {

    }

    @Override
    public void onNothingToApply() {

    }

    @Override
    public void updateTips(int type, String tip, String orig_id) {

    }

    @Override
    public void onShareError() {
        // A failed share from the presenter is reported to the user as a toast.
        ToastUtils.makeText("分享失败", true);
    }
}
