/*
 * The header placed above the active amount grid. It inflates its layout and fills a single text
 * view from a formatted string resource, using the current and maximum amounts from the withdrawal
 * detail each time setWithdrawDetail receives one.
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

public class WithdrawHeaderView extends LinearLayout {
    private TextView mWithdrawTipsTv;
    public WithdrawHeaderView(Context context) {
        this(context,null);
    }

    public WithdrawHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WithdrawHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_withdraw_header,this,true);
        mWithdrawTipsTv = (TextView)v.findViewById(R.id.withdraw_tips);
    }

    public void setWithdrawDetail(WithdrawDetailBean detail){
        if(detail != null){
            // withdraw_tips needs two format specifiers that match, in order, the types of
            // getCur_amount and getMax_amount, or String.format throws at runtime. A null detail
            // leaves the earlier text.
            mWithdrawTipsTv.setText(String.format(getResources().getString(R.string.withdraw_tips),detail.getCur_amount(),detail.getMax_amount()));
        }
    }
}
