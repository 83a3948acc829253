/*
 * Fragment for the exchange tab. On creating its view it asks ExchangePresenter for withdraw info
 * and writes the balance and withdrawn amount into two TextViews, while two buttons open the
 * withdraw and record screens. A true value posted on the RxBus refresh topic reloads the same
 * data at any time between onCreate and onDestroy.
 */
package com.renveza.zhuan.module.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.exchange.ExchangeBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.exchange_record.ExchangeRecordActivity;
import com.renveza.zhuan.module.wx.withdraw.WithdrawActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The exchange tab: the user's coins, withdrawal and the withdraw records.
 */
public class ExchangeTabLayout extends BaseFragment<IExchange.Presenter> implements IExchange.View {

    private TextView mCurAmountTv;
    private TextView mAmountTv;
    /**
     * Subscription to the refresh topic; it is non-null from onCreate until onDestroy clears it.
     */
    private Observable<Boolean> mObservable;

    @Override
    public void setPresenter(IExchange.Presenter presenter) {
        // Keeps a presenter that outlives a recreated view, and creates one only when null is
        // passed, as on the first onCreateView.
        mPresenter = presenter == null ? new ExchangePresenter(this) : presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a single registration per fragment instance.
        if (mObservable == null) {
            mObservable = RxBus.getInstance().register("refresh");
            mObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Only true triggers a reload; false events are ignored.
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
            // The same Observable that register returned is passed back so the bus can drop it;
            // clearing the field lets a later onCreate register again.
            RxBus.getInstance().unregister("refresh", mObservable);
            mObservable = null;
        }
        super.onDestroy();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initView(View view) {
        mCurAmountTv = view.findViewById(R.id.cur_amount);
        mAmountTv = view.findViewById(R.id.amount);
        view.findViewById(R.id.withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawActivity.launch(getContext());
            }
        });
        view.findViewById(R.id.exchange_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeRecordActivity.launch(getContext());
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        // Runs after setPresenter in onCreateView, so mPresenter is set here.
        mPresenter.loadData();
    }

    @Override
    public void onUpdateView(ExchangeBean bean) {
        mCurAmountTv.setText(bean.getCur_amount());
        // An amount of 300 shows as "已提现 300 金币".
        mAmountTv.setText("已提现 " + bean.getAmount() + " 金币");
    }

    /**
     * Returns a fresh fragment on each call, with no arguments.
     */
    public static ExchangeTabLayout getInstance() {
        return new ExchangeTabLayout();
    }
}
