/*
 * Implements the withdrawal view with two 3-column grids. The upper grid holds active amounts and
 * has a header showing current and maximum amounts. The lower grid holds normal amounts and has a
 * footer with the rule text and the apply button. Data is loaded in initData and again whenever
 * the RxBus channel named TAG receives true. Item taps arrive on two other RxBus channels and go
 * to the presenter, which answers through updateTips to record the chosen id in the footer. All
 * three subscriptions are registered in onCreate and released in onDestroy.
 */
package com.renveza.zhuan.module.wx.withdraw;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.wx.info.ContactModifyActivity;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.CustomerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class WithdrawFragment extends BaseFragment<IWithdraw.Presenter> implements IWithdraw.View{
    public static final String TAG = "WithdrawFragment";
    /**
     * The channel names resolve to "WithdrawFragment_position" and
     * "Active_WithdrawFragment_position"; senders must use exactly these keys.
     */
    public static final String TAG_POSITION = TAG + "_position";
    public static final String ACTIVE_TAG_POSITION = "Active_" + TAG_POSITION;
    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeMenuRecyclerView mRecyclerViewNormal;
    private MultiTypeAdapter mAdapter;
    private MultiTypeAdapter mAdapterNormal;
    private WithdrawHeaderView mHeaderView;
    private WithdrawFooterView mFooterView;
    /**
     * Positions from this stream go to clickWithPosition, and positions from mActiveObservable go
     * to clickActiveWithPosition.
     */
    private Observable<Integer> mObservable;
    private Observable<Integer> mActiveObservable;
    private Observable<Boolean> mLoadObservable;

    @Override
    public void setPresenter(IWithdraw.Presenter presenter) {
        // A null argument gets a WithdrawPresenter bound to this view, so mPresenter is never left
        // null by this method.
        mPresenter = presenter == null? new WithdrawPresenter(this): presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks keep one subscription per channel. onDestroy nulls the fields, so a
        // later onCreate registers them again.
        if(mObservable == null){
            mObservable = RxBus.getInstance().register(TAG_POSITION);
            // Events are moved to the main thread because the presenter's callbacks touch views.
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer position) throws Exception {
                            mPresenter.clickWithPosition(position);
                        }
                    },new ErrorConsumer(this));
        }
        if(mActiveObservable == null){
            mActiveObservable = RxBus.getInstance().register(ACTIVE_TAG_POSITION);
            mActiveObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer position) throws Exception {
                            mPresenter.clickActiveWithPosition(position);
                        }
                    },new ErrorConsumer(this));
        }
        if(mLoadObservable == null){
            mLoadObservable = RxBus.getInstance().register(TAG);
            mLoadObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Only true triggers a reload; false is received and ignored.
                            if(aBoolean){
                                mPresenter.loadData();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        if (mObservable !=null){
            // Unregistering uses the same tag and the same observable instance that register
            // returned.
            RxBus.getInstance().unregister(TAG_POSITION,mObservable);
            mObservable = null;
        }
        if (mActiveObservable !=null){
            RxBus.getInstance().unregister(ACTIVE_TAG_POSITION,mActiveObservable);
            mActiveObservable = null;
        }
        if(mLoadObservable != null){
            RxBus.getInstance().unregister(TAG,mLoadObservable);
            mLoadObservable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (SwipeMenuRecyclerView)view.findViewById(R.id.recycler_view);
        // Both grids use three columns, so amounts wrap every third item.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRecyclerViewNormal = (SwipeMenuRecyclerView)view.findViewById(R.id.recycler_view_normal);
        mRecyclerViewNormal.setLayoutManager(new GridLayoutManager(getContext(),3));
        mTips1 = (TextView)view.findViewById(R.id.tips1);
        mHeaderView = new WithdrawHeaderView(getContext());
        // The header goes on the active grid and the footer on the normal grid, which is why
        // onSetAdapter pairs the lists that way.
        mRecyclerView.addHeaderView(mHeaderView);
        mFooterView = new WithdrawFooterView(getContext());
        // The footer gets whatever mPresenter holds at this point; if it is still null, the apply
        // button does nothing.
        mFooterView.setPresenter(mPresenter);
        // tips2 is inside the footer layout, so it is looked up from the footer and not from the
        // fragment view.
        mTips2 = (TextView)mFooterView.findViewById(R.id.tips2);
        mRecyclerViewNormal.addFooterView(mFooterView);
    }

    @Override
    protected void initData() throws NullPointerException {
        // The first load happens here; later reloads come only through the TAG channel.
        mPresenter.loadData();
    }

    public static BaseFragment newInstance(){
        return new WithdrawFragment();
    }

    @Override
    public void onLoadSuccess(WithdrawDetailBean detail) {
        mHeaderView.setWithdrawDetail(detail);
        mFooterView.setWithdrawDetail(detail);
    }

    @Override
    public void onSetAdapter(List<WithdrawDetailBean.NormalCash> products,List<WithdrawDetailBean.ActiveCash> active_products) {
        // Active products feed the header grid and normal products feed the footer grid. Both
        // adapters are rebuilt on every call; a list the detail lacks leaves its grid empty.
        Items items = active_products == null ? new Items() : new Items(active_products);
        Items itemsNormal = products == null ? new Items() : new Items(products);
        mAdapter = new MultiTypeAdapter(items);
        mAdapterNormal = new MultiTypeAdapter(itemsNormal);
        // Item binders must be registered before the adapters are attached, or the grids cannot
        // bind the bean types.
        Register.registerWithdrawDetail(mAdapter);
        Register.registerWithdrawDetail(mAdapterNormal);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerViewNormal.setAdapter(mAdapterNormal);
    }

    @Override
    public void onOutOfWithdraw() {
        ToastUtils.makeText("余额必须大于提现额度",true);
    }

    @Override
    public void onBindWechat(String key) {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getContext());
        builder.setTitle(R.string.withdraw_dialog_title);
        builder.setContent(R.string.withdraw_dialog_content);
        builder.setPositiveButton(R.string.withdraw_dialog_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the contact edit screen with the key the presenter supplied, then closes
                // the dialog.
                ContactModifyActivity.launch(getActivity(),key);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onApplySuccess() {
        // finish() does not end this method, so the "refresh" event is still posted and other
        // subscribers can reload after the activity closes.
        ToastUtils.makeText("提现成功",true);
        getActivity().finish();
        RxBus.getInstance().post("refresh",true);
    }

    @Override
    public void onBindWechat() {
        // Opens the image address in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when no app can.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://app.example/assets/img/guanzhu.png");
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onShareError() {

    }


    @Override
    public void onApplyError(String errMsg) {
        // A null or empty message shows no toast.
        if(!TextUtils.isEmpty(errMsg)){
            ToastUtils.makeText(errMsg,true);
        }
        }

    @Override
    public void onNothingToApply() {
        ToastUtils.makeText("请选择提现金额",true);
    }

    /**
     * mTips1 comes from the fragment layout and mTips2 from the footer; both are set in initView.
     */
    TextView mTips1, mTips2;
    @Override
    public void updateTips(int type,String text,String orig_id) {
        // Type 1 puts the text in mTips1; any other value, such as 2, puts it in mTips2. INVISIBLE
        // hides the other tip but keeps its space, so the layout does not shift.
        if(type == 1){
            mTips1.setText(text);
            mTips1.setVisibility(View.VISIBLE);
            mTips2.setVisibility(View.INVISIBLE);
        }else{
            mTips2.setText(text);
            mTips1.setVisibility(View.INVISIBLE);
            mTips2.setVisibility(View.VISIBLE);
        }
        // The id is stored whatever the type, and the footer's apply button sends it next.
        mFooterView.setOrig_id(orig_id);
    }
}
