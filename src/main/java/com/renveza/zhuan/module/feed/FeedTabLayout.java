/*
 * Fragment that shows channel tabs over a pager of channel pages and, below them, a list of ads.
 * initView wires the tabs to the pager and opens the page for the channel passed to getInstance.
 * initData asks the presenter for ads, and the presenter calls back onSetAdapter to fill the
 * RecyclerView. The back and home actions are forwarded to whichever page is currently shown.
 */
package com.renveza.zhuan.module.feed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.adapter.feed.FeedAdapter;
import com.renveza.zhuan.bean.feed.Channel;
import com.renveza.zhuan.bean.feed.ChannelItem;
import com.renveza.zhuan.bean.feed.ChannelManager;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.feed.news.NewsFragment;
import com.renveza.zhuan.widget.ViewPagerFixed;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FeedTabLayout extends BaseFragment<IFeed.Presenter>
        implements IFeed.View {


    private ViewPagerFixed mViewPager;
    private TabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private static final String CHANNEL = "channel";


    public FeedTabLayout() {
        // Required empty public constructor
    }


    @Override
    public void setPresenter(IFeed.Presenter presenter) {
        // Falls back to a FeedPresenter bound to this view when none is supplied, so mPresenter is
        // not null after this call.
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
        // Keeps up to eight pages on each side of the current one alive, so pages keep their state
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(8);
        // Opens on the channel it was given.
        List<ChannelItem> items = ChannelManager.getInstance().getChannelItemList();
        for (int i = 0; i < items.size(); i++) {
            // The argument is the int value that getInstance stored, and the index of the matching
            // entry in the ChannelManager list is used as the pager position. With no match the
            // pager stays where it is; with several matches the last one wins.
            if (items.get(i).getChannel().getValue() == getArguments().getInt(CHANNEL)) {
                mViewPager.setCurrentItem(i);
            }
        }
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
    }

    /**
     * The channel page on screen; the host's back and home buttons act on it.
     */
    private NewsFragment currentPage() {
        return (NewsFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
    }

    public boolean canGoBack() {
        return currentPage().canGoBack();
    }

    public void goBack() {
        currentPage().goBack();
    }

    public void goHome() {
        currentPage().goHome();
    }


    @Override
    protected void initData() throws NullPointerException {
        mPresenter.loadAd(getContext());
    }


    @Override
    public void onSetAdapter(List<?> list) {
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        // Register.registerFeed sets up the adapter before it is attached. Each call replaces the
        // previous adapter.
        Register.registerFeed(adapter);
        mRecyclerView.setAdapter(adapter);
    }

    public static FeedTabLayout getInstance(Channel channel) {
        FeedTabLayout fragment = new FeedTabLayout();
        Bundle args = new Bundle();
        args.putInt(CHANNEL, channel.getValue());
        fragment.setArguments(args);
        return fragment;
    }
}
