/*
 * Feeds a ViewPager two message tabs: the SystemMsgFragment page, titled as mail, and the
 * PublicMsgFragment page, titled as announcements. Both fragments are created once in the
 * constructor and returned by position.
 */
package com.renveza.zhuan.adapter.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renveza.zhuan.module.message.public_msg.PublicMsgFragment;
import com.renveza.zhuan.module.message.system_msg.SystemMsgFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends FragmentStatePagerAdapter {
    private static final String[] MESSAGE_TITLES = {"邮件", "公告"};
    private List<Fragment> mFragmentList = new ArrayList<>(2);

    public MessageAdapter(FragmentManager fm) {
        super(fm);
        mFragmentList.add(SystemMsgFragment.newInstance());
        mFragmentList.add(PublicMsgFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the title array, so adding a tab means adding both a title and a
        // fragment in the same position.
        return MESSAGE_TITLES.length;
    }

    @Override
    public int getItemPosition(Object object){
        // Every page reports POSITION_NONE, so notifyDataSetChanged recreates both tabs instead of
        // reusing them.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MESSAGE_TITLES[position];
    }
}
