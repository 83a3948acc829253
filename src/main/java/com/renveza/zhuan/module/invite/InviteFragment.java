/*
 * Shows invite records as tabs over a ViewPager filled by InviteAdapter, with the layout's tab
 * strip bound to the pager; its presenter does no work.
 */
package com.renveza.zhuan.module.invite;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.adapter.invite.InviteAdapter;
import com.renveza.zhuan.module.base.BaseFragment;

public class InviteFragment extends BaseFragment<IInvite.Presenter> implements IInvite.View {
    private TabLayout mTabLayout;
    public ViewPager mViewPager;
    @Override
    public void setPresenter(IInvite.Presenter presenter) {
        // A null argument falls back to a new InvitePresenter bound to this fragment, so
        // mPresenter is never null after this call.
        mPresenter = presenter == null ? new InvitePresenter(this) : presenter;
    }



    @Override
    protected int attachLayoutId() {

        return R.layout.fragment_invite;
    }

    @Override
    protected void initView(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.pager);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when switching.
        mViewPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mViewPager.setAdapter(new InviteAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

    }

    @Override
    protected void initData() throws NullPointerException {

    }

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }

}
