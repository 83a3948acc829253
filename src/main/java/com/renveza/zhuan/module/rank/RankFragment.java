/*
 * Shows two ranking tabs in a ViewPager with a line for the user's own rank. Ranks arrive as Rank
 * events over RxBus under TAG, registered in onCreate and unregistered in onDestroy. Each event is
 * cached in mMap by page index and shown at once if it belongs to the current page. Switching
 * pages relabels the total column and shows the cached rank for that page, if there is one.
 */
package com.renveza.zhuan.module.rank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.adapter.rank.RankPagerAdapter;
import com.renveza.zhuan.module.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class RankFragment extends BaseFragment<IRank.Presenter> implements IRank.View{
    public static final String TAG="RankFragment";
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mRankTv;
    private TextView mTotalTv;
    /**
     * Holds the last rank received per page index. A page without an entry leaves whatever rank
     * text was shown before.
     */
    private HashMap<Integer,Integer> mMap=new HashMap<>();
    private Observable<Rank> mObservable;
    @Override
    public void setPresenter(IRank.Presenter presenter) {
        mPresenter=(presenter==null?new RankPresenter(this):presenter);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView(View view) {
        mTabLayout=((TabLayout) view.findViewById(R.id.tab_layout));
        mViewPager=((ViewPager) view.findViewById(R.id.pager));
        mTotalTv= ((TextView) view.findViewById(R.id.total));
        mViewPager.setAdapter(new RankPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 is labelled as the total earned amount, and every other page as the
                // number of people promoted.
                if (position==0){
                    mTotalTv.setText("总赚金额");
                }else {
                    mTotalTv.setText("推广人数");
                }

                if (mMap.containsKey(position)){
                    setRank(mMap.get(position));
                }
            }
        });
        mRankTv= ((TextView) view.findViewById(R.id.my_rank));
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    public static BaseFragment newInstance(){
        return new RankFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a second subscription from being made if onCreate runs again on the
        // same instance.
        if (mObservable==null){
            mObservable = RxBus.getInstance().register(TAG);
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Rank>() {
                        @Override
                        public void accept(Rank rank) throws Exception {
                            int index=rank.getIndex();
                            // The page check only decides whether the text changes now; the rank
                            // is cached either way. For example, a Rank(1, 5) received while page
                            // 0 is showing is displayed when the user swipes to page 1.
                            int pageIndex=mViewPager.getCurrentItem();
                            if (index==pageIndex){
                                setRank(rank.getRank());
                            }
                            mMap.put(index,rank.getRank());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    private void setRank(int rank){
        // A rank of 0 is shown as 未上榜 (not on the list); a rank of 3, for example, is shown as
        // 我的排名：3.
        if (rank!=0){
            mRankTv.setText("我的排名："+rank);
        }else {
            mRankTv.setText("我的排名："+"未上榜");
        }
    }

    @Override
    public void onDestroy() {
        if (mObservable!=null){
            // The same TAG and the observable returned by register are passed, so this fragment's
            // subscription is removed from the bus.
            RxBus.getInstance().unregister(TAG,mObservable);
        }
        super.onDestroy();
    }

    /**
     * Event carried over RxBus: index is the ViewPager page the rank belongs to, and rank is the
     * user's position, with 0 meaning not ranked.
     */
    public static class Rank{
        private int mRank;
        private int mIndex;
        /**
         * The arguments come in index, rank order, the reverse of the field declarations.
         */
        public Rank(int index,int rank){
            this.mRank=rank;
            this.mIndex=index;
        }

        public int getIndex() {
            return mIndex;
        }

        public void setIndex(int index) {
            this.mIndex = index;
        }

        public int getRank() {
            return mRank;
        }

        public void setRank(int rank) {
            this.mRank = rank;
        }
    }
}
