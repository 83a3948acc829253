/*
 * Shows a tabbed pager whose pages come from an adapter built on the child fragment manager, with
 * the tab strip and pager kept in step. The presenter holds no behaviour of its own, and initData
 * loads nothing, so all content comes from the pages themselves.
 */
package com.renveza.zhuan.module.extension.task_third.profile;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.adapter.task_third.ProfileTaskThirdAdapter;
import com.renveza.zhuan.module.base.BaseFragment;

public class ProfileTaskThirdFragment extends BaseFragment<IProfileTaskThird.Presenter> implements IProfileTaskThird.View {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    @Override
    public void setPresenter(IProfileTaskThird.Presenter presenter) {
        // A null argument is replaced by a fresh presenter bound to this view, so mPresenter is
        // never null after this call.
        mPresenter = presenter == null ? new ProfileTaskThirdPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initView(View rootView) {
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);

        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        mViewPager.setAdapter(new ProfileTaskThirdAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    public static BaseFragment newInstance() {
        return new ProfileTaskThirdFragment();
    }
}
