/*
 * Feeds a ViewPager two ranking pages, weekly income and weekly promotion, whose fragments are
 * built once in the constructor. Titles come from INCOME_TITLES and are indexed by the same
 * position.
 */
package com.renveza.zhuan.adapter.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renveza.zhuan.module.rank.income.RankIncomeFragment;
import com.renveza.zhuan.module.rank.invite.RankInviteFragment;

import java.util.ArrayList;
import java.util.List;

public class RankPagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] INCOME_TITLES = {"收入周榜", "推广周榜"};
    private List<Fragment> mFragmentsList = new ArrayList<>();

    public RankPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentsList.add(RankIncomeFragment.newInstance());
        mFragmentsList.add(RankInviteFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // The count is taken from the title array, so INCOME_TITLES and mFragmentsList must stay
        // the same length, or getItem goes out of bounds.
        return INCOME_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return INCOME_TITLES[position];
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE forces both ranking pages to be rebuilt on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
