/*
 * Feeds a ViewPager three fixed income pages: own task income, then two rebate pages created with
 * the arguments 1 and 2. All fragments are built once in the constructor, and each title comes
 * from an array indexed by the same position.
 */
package com.renveza.zhuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renveza.zhuan.bean.income.IncomeAwardFragment;
import com.renveza.zhuan.module.income.own.IncomeOwnFragment;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends FragmentStatePagerAdapter {
    private static final String[] INCOME_TITLES = {"任务收入", "下一级返利", "下两级返利"};
    private List<Fragment> mFragmentsList = new ArrayList<>();

    public IncomeAdapter(FragmentManager fm) {
        super(fm);
        mFragmentsList.add(IncomeOwnFragment.newInstance());
        mFragmentsList.add(IncomeAwardFragment.newInstance(1));
        mFragmentsList.add(IncomeAwardFragment.newInstance(2));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the title array, so it must match mFragmentsList in length, or
        // getItem throws for the extra positions.
        return INCOME_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return INCOME_TITLES[position];
    }

    @Override
    public int getItemPosition(Object object){
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
        // all pages instead of keeping the current ones.
        return POSITION_NONE;
    }
}
