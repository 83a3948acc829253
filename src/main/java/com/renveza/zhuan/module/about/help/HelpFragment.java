/*
 * Displays the help page: support online hours, two QQ numbers and an expandable question list. It
 * creates a HelpPresenter when none is injected and asks it to load data in initData. The
 * presenter then calls back the onSet methods to fill the views. Each QQ row copies its number to
 * the clipboard on tap, stripping the tap-to-copy suffix that the onSet methods append.
 */
package com.renveza.zhuan.module.about.help;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.adapter.about.NewcomerAdapter;
import com.renveza.zhuan.bean.about.HelpBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.utils.ToastUtils;

import java.util.List;

public class HelpFragment extends BaseFragment<IHelp.Presenter> implements IHelp.View {

    private TextView mOnlineTimeTv;
    private TextView mGroupQQTv;
    private TextView mServiceQQTv;
    private ExpandableListView mListView;

    @Override
    public void setPresenter(IHelp.Presenter presenter) {
        // Falls back to a HelpPresenter bound to this view when no presenter is supplied.
        mPresenter = presenter == null ? new HelpPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initView(View view) {
        mOnlineTimeTv = (TextView) view.findViewById(R.id.online_time);
        mServiceQQTv = (TextView) view.findViewById(R.id.service_qq);
        mGroupQQTv = (TextView) view.findViewById(R.id.group_qq);
        mListView = (ExpandableListView) view.findViewById(R.id.list_view);

        view.findViewById(R.id.service_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text stays empty until onSetServiceQQ runs, so a tap before data arrives
                // copies nothing. Removing the suffix turns "12345(点击复制)" back into "12345".
                if (!TextUtils.isEmpty(mServiceQQTv.getText())) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", mServiceQQTv.getText().toString().replace("(点击复制)", ""));
                    cm.setPrimaryClip(clipData);
                    ToastUtils.makeText("复制成功", true);
                }
            }
        });
        view.findViewById(R.id.group_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same copy logic as the service row, applied to the group number.
                if (!TextUtils.isEmpty(mGroupQQTv.getText())) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", mGroupQQTv.getText().toString().replace("(点击复制)", ""));
                    cm.setPrimaryClip(clipData);
                    ToastUtils.makeText("复制成功", true);
                }
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        // Triggers the network load; the views are filled later through the onSet callbacks.
        mPresenter.loadData();
    }

    public static BaseFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onSetServiceQQ(CharSequence serviceQQ) {
        // The suffix is appended to the presenter's colored text. concat keeps the color span,
        // which does not extend over the suffix.
        mServiceQQTv.setText(TextUtils.concat(serviceQQ, "(点击复制)"));
    }

    @Override
    public void onSetGroupQQ(CharSequence groupQQ) {
        mGroupQQTv.setText(TextUtils.concat(groupQQ, "(点击复制)"));
    }

    @Override
    public void onSetAdapter(List<HelpBean.NewComerBean.QuestionsBean> list) {
        mListView.setAdapter(new NewcomerAdapter(list));
    }

    @Override
    public void onSetOnlineTime(String onlineTime) {
        mOnlineTimeTv.setText("在线时间："+onlineTime);
    }
}
