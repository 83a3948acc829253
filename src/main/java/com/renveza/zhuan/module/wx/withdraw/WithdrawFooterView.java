/*
 * The footer placed under the normal amount grid. It shows the withdrawal rule text and an apply
 * button that sends the currently stored orig_id to the presenter. The fragment must call
 * setPresenter, and updateTips sets the id through setOrig_id.
 */
package com.renveza.zhuan.module.wx.withdraw;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;

public class WithdrawFooterView extends LinearLayout{
    private IWithdraw.Presenter mPresenter;

    private TextView mWithdrawNoticeTv;

    public String getOrig_id() {
        return orig_id;
    }

    public void setOrig_id(String orig_id) {
        this.orig_id = orig_id;
    }

    /**
     * Stays null until setOrig_id is called, so an apply tap before any amount is chosen passes
     * null to applyWithdraw.
     */
    private String orig_id;
    public WithdrawFooterView(Context context) {
        this(context,null);
    }

    public WithdrawFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WithdrawFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // The inflate call attaches to this view, so v is this view itself and the lookups below
        // search the inflated children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_withdraw_footer,this,true);
        mWithdrawNoticeTv = (TextView)v.findViewById(R.id.notice);

        v.findViewById(R.id.withdraw_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setPresenter are ignored.
                if(mPresenter != null){
                    mPresenter.applyWithdraw(orig_id);
                }
            }
        });
    }

    public void setPresenter(IWithdraw.Presenter presenter){
        mPresenter = presenter;
    }

    public void setWithdrawDetail(WithdrawDetailBean detail){
        // A null detail leaves the previous notice text in place.
        if(detail != null){
            mWithdrawNoticeTv.setText(detail.getWithdraw_rule());
        }
    }
}
