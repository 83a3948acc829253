package com.renveza.zhuan.module.feed;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.adapter.feed.FeedAdapter;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.widget.ViewPagerFixed;

import java.util.List;

public class FeedTabLayout extends BaseFragment<IFeed.Presenter>
        implements IFeed.View {


    private ViewPagerFixed mViewPager;
    private TabLayout mTabLayout;


    public FeedTabLayout() {
        // Required empty public constructor
    }


    @Override
    public void setPresenter(IFeed.Presenter presenter) {
        // A null presenter is replaced by a new FeedPresenter bound to this fragment, so this
        // setter never leaves mPresenter null.
        this.mPresenter = (presenter == null ? new FeedPresenter(this) : presenter);
    }


    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_feed;
    }

    @Override
    protected void initView(View rootView) {
        initTabLayout(rootView);
    }

    private void initTabLayout(View rootView) {
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.pager);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new FeedAdapter(getChildFragmentManager()));
        // Keeps up to eight pages on each side of the current one alive. Switching between nearby
        // tabs then reuses their fragments instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(8);

    }


    @Override
    protected void initData() throws NullPointerException {

    }


    @Override
    public void onSetAdapter(List<?> mList) {

    }

    public static FeedTabLayout getInstance() {
        FeedTabLayout fragment = new FeedTabLayout();
        return fragment;
    }
}
