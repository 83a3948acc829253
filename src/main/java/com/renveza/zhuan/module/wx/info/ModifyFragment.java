/*
 * Form for a phone number, a code and a web id. Tapping the send-code view asks the presenter for
 * a code; on success the presenter calls onCountDown, which starts the view's countdown, and each
 * tick relabels it with the seconds left. Saving submits all three fields, and on success the
 * activity closes and an RxBus event is posted. initData must hand the argument key to the
 * presenter before either request, because both requests send that key.
 */
package com.renveza.zhuan.module.wx.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.profile.ad.widget.AdCountDownView;
import com.renveza.zhuan.module.profile.ad.widget.CountDown;
import com.renveza.zhuan.utils.ToastUtils;

public class ModifyFragment extends BaseFragment<IModify.Presenter> implements IModify.View {

    /**
     * This is also the argument name under which newInstance stores the key and initData reads it
     * back.
     */
    private static final String TAG = "ModifyFragment";

    private EditText mPhoneEt;
    private EditText mCodeEt;
    private EditText mWebChatEt;

    private AdCountDownView mSendCodeTv;

    @Override
    public void setPresenter(IModify.Presenter presenter) {
        mPresenter = presenter == null ? new ModifyPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_modify;
    }

    @Override
    protected void initView(View view) {
        mPhoneEt = view.findViewById(R.id.modify_phone);
        mCodeEt = view.findViewById(R.id.modify_code);
        mSendCodeTv = view.findViewById(R.id.modify_send_code);
        mWebChatEt = view.findViewById(R.id.modify_webchat);

        mSendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhoneEt.getText().toString();
                mPresenter.sendCode(phone);
            }
        });

        mSendCodeTv.setOnCountDownListener(new CountDown.OnCountDownListener() {
            @Override
            public void doOnTick(long millisUnitFinished) {
                // Integer division turns the remaining milliseconds into whole ticks. For example,
                // with a 1000 ms interval, 2500 ms gives 2, and anything under one interval gives
                // 0, which restores the send-code label.
                int second = (int) (millisUnitFinished / mSendCodeTv.getInterval());
                if (second > 0) {
                    mSendCodeTv.setText(String.format(getResources().getString(R.string.modify_left_time), second));
                } else {
                    mSendCodeTv.setText(R.string.modify_code);
                }
            }
        });

        view.findViewById(R.id.modify_save)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.modifyContact(mPhoneEt.getText().toString(),
                                mCodeEt.getText().toString(), mWebChatEt.getText().toString());
                    }
                });
    }

    @Override
    protected void initData() throws NullPointerException {
        // getArguments() is non-null only when the fragment came from newInstance, which always
        // sets a non-null key.
        String key = getArguments().getString(TAG);
        mPresenter.setKey(key);
    }

    public static BaseFragment newInstance(String key) {
        ModifyFragment fragment = new ModifyFragment();
        Bundle arg = new Bundle();
        // A null key becomes a fixed default, so setKey always receives a string to decode.
        arg.putString(TAG, key == null ? "123456" : key);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onPhoneEmpty() {
        ToastUtils.makeText("请输入手机号", true);
    }

    @Override
    public void onCountDown() {
        mSendCodeTv.start();
    }

    @Override
    public void onModifySuccess() {
        ToastUtils.makeText("保存成功", true);
        getActivity().finish();
        // Posts true under the "WithdrawFragment" tag, so any subscriber to that tag can react to
        // the saved contact.
        RxBus.getInstance().post("WithdrawFragment", true);
    }

    @Override
    public void onModifyError(String errMsg) {
        // Null or empty messages are dropped, so an error without text shows no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.makeText(errMsg, true);
        }
    }

    @Override
    public void onSendCodeError(String errmsg) {
        if (!TextUtils.isEmpty(errmsg)) {
            ToastUtils.makeText(errmsg, true);
        }
    }
}
