/*
 * Pager of two invite-record pages, each an InviteRecordFragment; the title array fixes both the
 * page count and the tab labels.
 */
package com.renveza.zhuan.adapter.invite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renveza.zhuan.module.invite.record.InviteRecordFragment;

public class InviteAdapter extends FragmentStatePagerAdapter {
    private static final String[] INVITE_TITLES = {"下一级", "下两级"};

    public InviteAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are 0-based, but the fragment gets position + 1: page 0 (下一级) passes 1, and page 1
        // (下两级) passes 2.
        return InviteRecordFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return INVITE_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return INVITE_TITLES[position];
    }
}
