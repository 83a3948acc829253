/*
 * Shows income records as swipeable tabs. The layout's TabLayout is bound to a ViewPager whose
 * pages come from IncomeAdapter, and the presenter does no work of its own.
 */
package com.renveza.zhuan.module.income;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.adapter.IncomeAdapter;
import com.renveza.zhuan.module.base.BaseFragment;

public class IncomeFragment extends BaseFragment<IIncome.Presenter> implements IIncome.View{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    @Override
    public void setPresenter(IIncome.Presenter presenter) {
        // A null argument is replaced by a new IncomePresenter bound to this fragment, so
        // mPresenter is never null after this call.
        mPresenter = presenter == null ? new IncomePresenter(this) : presenter;
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected void initView(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.pager);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager nests the page fragments inside this fragment's lifecycle.
        mViewPager.setAdapter(new IncomeAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    public static BaseFragment newInstance() {
        return new IncomeFragment();
    }

}
