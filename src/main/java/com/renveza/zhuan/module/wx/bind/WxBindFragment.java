/*
 * Shows an ID text, an input field and a submit button, but initView only wires the ID text.
 * Tapping it copies that text to the system clipboard and confirms with a toast. The presenter is
 * created on demand and does nothing.
 */
package com.renveza.zhuan.module.wx.bind;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.utils.ToastUtils;

public class WxBindFragment extends BaseFragment<IWxBind.Presenter> implements IWxBind.View {
    private TextView mWxIdTv;
    private EditText mWxInputEt;
    private TextView mWxSubmitTv;

    @Override
    public void setPresenter(IWxBind.Presenter presenter) {
        // A null presenter is replaced with a new WxBindPresenter bound to this view, so
        // mPresenter is non-null after this call.
        mPresenter = presenter == null ? new WxBindPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_wx_binder;
    }

    @Override
    protected void initView(View view) {
        mWxIdTv = view.findViewById(R.id.wx_id);
        mWxInputEt = view.findViewById(R.id.wx_input);
        mWxSubmitTv = view.findViewById(R.id.wx_submit);

        mWxIdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                ClipData clipData= ClipData.newPlainText("text", mWxIdTv.getText());
                // This replaces whatever the clipboard held; the "text" label only describes the
                // clip and is not part of the copied content.
                cm.setPrimaryClip(clipData);
                ToastUtils.makeText("复制成功");
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    public static BaseFragment newInstance() {
        return new WxBindFragment();
    }
}
