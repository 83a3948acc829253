/*
 * Change-password screen with fields for the current password, the new one and a repeat of it, all
 * bound in initView alongside a submit button that is given a click listener. When no presenter is
 * injected it creates an EditPwdPresenter for itself.
 */
package com.renveza.zhuan.module.about.edit_pwd;

import android.view.View;
import android.widget.EditText;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;

public class EditPwdFragment extends BaseFragment<IEditPwd.Presenter> implements IEditPwd.View {

    private EditText mInitEt;
    private EditText mNewEt;
    private EditText mRenewEt;

    @Override
    public void setPresenter(IEditPwd.Presenter presenter) {
        // A new EditPwdPresenter bound to this fragment is created when none is supplied.
        mPresenter = presenter != null ? presenter : new EditPwdPresenter(this);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_edit_pwd;
    }

    @Override
    protected void initView(View root) {
        mInitEt = root.findViewById(R.id.init_et);
        mNewEt = root.findViewById(R.id.new_et);
        mRenewEt = root.findViewById(R.id.re_new_et);
        root.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    public static BaseFragment newInstance() {
        return new EditPwdFragment();
    }
}
