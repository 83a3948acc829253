/*
 * Pager of task-order lists with one TaskThirdListFragment per status; the four titles also fix
 * the page count.
 */
package com.renveza.zhuan.adapter.task_third;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renveza.zhuan.module.extension.task_third.list.TaskThirdListFragment;

public class ProfileTaskThirdAdapter extends FragmentStatePagerAdapter {
    // the page index is the order status: 0 申请成功, 1 待审核, 2 处理成功, 3 处理失败
    private static final String[] STATUS_TITLES = {"申请成功", "待审核", "处理成功", "处理失败"};

    public ProfileTaskThirdAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed unchanged, so page 2 (处理成功) asks for status 2, unlike
        // InviteAdapter, which adds one.
        return TaskThirdListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // A new status needs a new title here, since the page count follows the array.
        return STATUS_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return STATUS_TITLES[position];
    }
}
