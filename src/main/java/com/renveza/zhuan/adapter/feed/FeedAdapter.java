/*
 * Pages one NewsFragment per channel from ChannelManager's list, titled with that channel's text.
 * Fragments are created on demand in getItem, while the list reference is taken once when the
 * adapter is built.
 */
package com.renveza.zhuan.adapter.feed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renveza.zhuan.bean.feed.ChannelItem;
import com.renveza.zhuan.bean.feed.ChannelManager;
import com.renveza.zhuan.module.feed.news.NewsFragment;

import java.util.List;

public class FeedAdapter extends FragmentStatePagerAdapter {
    private List<ChannelItem> mItemList = ChannelManager.getInstance().getChannelItemList();

    public FeedAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return NewsFragment.newInstance(mItemList.get(position).getChannel());
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItemList.get(position).getText();
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so each page is created
        // again from the list entry at its position.
        return POSITION_NONE;
    }
}
