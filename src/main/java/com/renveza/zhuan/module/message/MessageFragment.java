/*
 * Shows message tabs in a pager and keeps the host activity's toolbar action in step with the
 * selected page. Only page 0 gets the clear action, which posts to the event bus. The fragment
 * must be hosted by MessageActivity, since it casts getActivity() to that type.
 */
package com.renveza.zhuan.module.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.adapter.message.MessageAdapter;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.widget.Toolbar;

public class MessageFragment extends BaseFragment<IMessage.Presenter> implements IMessage.View {
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	
	@Override
	public void setPresenter(IMessage.Presenter presenter) {
		// Falls back to a new MessagePresenter when none is supplied.
		mPresenter = presenter == null ? new MessagePresenter(this) : presenter;
	}
	
	@Override
	protected int attachLayoutId() {
		return R.layout.fragment_message;
	}
	
	@Override
	protected void initView(android.view.View view) {
		mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mTabLayout.setupWithViewPager(mViewPager);
		mViewPager.setAdapter(new MessageAdapter(getChildFragmentManager()));
		// Extends the tab layout's page listener so the tab indicator still syncs through super
		// before the toolbar is updated.
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				if (position == 0) {
					MessageActivity activity = (MessageActivity) getActivity();
					activity.setRight(new Toolbar.OnItemClickListener() {
						@Override
						public void onClick(android.view.View v) {
							RxBus.getInstance().post("SystemMsgFragment", true);
						}
					});
				} else {
					((MessageActivity) getActivity()).setRight(null);
				}
			}
		});
	}
	
	@Override
	protected void initData() throws NullPointerException {
	}
	
	public static BaseFragment newInstance() {
		return new MessageFragment();
	}
	
}
