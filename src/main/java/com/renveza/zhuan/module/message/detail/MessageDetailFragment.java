/*
 * Shows one message's title, time and content, with a collapsible panel for sending feedback on
 * it. initData reads the arguments that newInstance builds and passes the type to the presenter
 * before the text is shown. Tapping the toggle animates the panel in or out. Tapping send forwards
 * non-empty text to the presenter, which calls onFeedbackSuccess or onFeedbackError when the
 * request finishes.
 */
package com.renveza.zhuan.module.message.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.utils.ToastUtils;

public class MessageDetailFragment extends BaseFragment<IMessageDetail.Presenter> implements IMessageDetail.View {
	/**
	 * Bundle key for the message argument.
	 */
	public static final String TAG = "MessageDetailFragment";
	private MessageBean.ListBean mListBean;
	private TextView mTitleTv;
	private TextView mTimeTv;
	private TextView mContentTv;
	/**
	 * Tapping this view shows or hides mFeedbackLayout.
	 */
	private android.view.View mFeedBackController;
	private android.view.View mFeedbackLayout;
	private EditText mFeedbackEt;
	private TextView mFeedbackBtn;

	@Override
	public void setPresenter(IMessageDetail.Presenter presenter) {
		mPresenter = presenter == null ? new MessageDetailPresenter(this) : presenter;
	}

	@Override
	protected int attachLayoutId() {
		return R.layout.fragment_message_detail;
	}

	@Override
	protected void initView(android.view.View view) {
		mTitleTv = (TextView) view.findViewById(R.id.title);
		mTimeTv = (TextView) view.findViewById(R.id.time);
		mContentTv = (TextView) view.findViewById(R.id.content);
		mFeedBackController = view.findViewById(R.id.feedback_controller);
		mFeedbackLayout = view.findViewById(R.id.feedback_layout);
		mFeedbackEt = (EditText) view.findViewById(R.id.feedback_et);
		mFeedbackBtn = (TextView) view.findViewById(R.id.feedback_btn);

		mFeedBackController.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				Animation anim;
				// Any state other than VISIBLE, whether gone or invisible, counts as hidden, so
				// the panel is animated in.
				if (mFeedbackLayout.getVisibility() != android.view.View.VISIBLE) {
					anim = AnimationUtils.loadAnimation(getContext(), R.anim.push_middle_in);
					anim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// Made visible at the start so the enter animation can be seen;
							// onAnimationEnd sets it again.
							mFeedbackLayout.setVisibility(android.view.View.VISIBLE);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							mFeedbackLayout.setVisibility(android.view.View.VISIBLE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				} else {
					anim = AnimationUtils.loadAnimation(getContext(), R.anim.push_middle_out);
					anim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// Kept visible while the exit animation plays and set to GONE only
							// once it ends.
							mFeedbackLayout.setVisibility(android.view.View.VISIBLE);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							mFeedbackLayout.setVisibility(android.view.View.GONE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				}

				// Cancels an animation still running from an earlier tap before starting the new
				// one.
				mFeedbackLayout.clearAnimation();
				mFeedbackLayout.startAnimation(anim);
			}
		});

		mFeedbackBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				String content = mFeedbackEt.getText().toString();
				// Empty input sends nothing; whitespace-only text is not empty and is still sent.
				if (!TextUtils.isEmpty(content)) {
					mPresenter.feedback(mListBean, content);
				}
			}
		});
	}

	@Override
	protected void initData() throws NullPointerException {
		// Expects the arguments that newInstance sets; without a message, the getTitle call below
		// throws.
		mListBean = (MessageBean.ListBean) getArguments().getSerializable(TAG);
		int type = getArguments().getInt("type");
		// The type must reach the presenter before any feedback is sent, because the request
		// includes it.
		mPresenter.setType(type);
		mTitleTv.setText(mListBean.getTitle());
		mTimeTv.setText(mListBean.getTime());
		mContentTv.setText(mListBean.getContent());
	}

	public static BaseFragment newInstance(MessageBean.ListBean listBean,int type) {
		MessageDetailFragment fragment = new MessageDetailFragment();
		Bundle arg = new Bundle();
		arg.putSerializable(TAG, listBean);
		arg.putInt("type",type);
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public void onFeedbackSuccess() {
		// Clears the input only on success, so text from a failed send stays in place for a retry.
		mFeedbackEt.setText("");
		ToastUtils.makeText("反馈成功", true);
	}

	@Override
	public void onFeedbackError() {
		ToastUtils.makeText("反馈失败", true);
	}
}
