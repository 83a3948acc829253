/*
 * Shows the about/contact screen. initData asks the presenter for the version string and then for
 * contact data, and the callbacks fill in the version label, address and slogan texts.
 * onUpdateView turns each contact map entry into an AboutUsView row inside mContentLayout, with
 * the rows sharing its height. Tapping a row copies its value to the clipboard, or for the group
 * entry first tries an external group-join link and falls back to copying. initView must bind the
 * views before the callbacks arrive, because the callbacks write to them directly.
 */
package com.renveza.zhuan.module.about.about_us;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.about.AboutBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutFragment extends BaseFragment<IAbout.Presenter> implements IAbout.View {

    private TextView mVersionTv;
    private LinearLayout mContentLayout;
    private TextView mLocalUrlTv;
    private TextView mSloganTv;

    @Override
    public void setPresenter(IAbout.Presenter presenter) {
        // Falls back to a new AboutPresenter bound to this fragment when none is injected, so
        // mPresenter is non-null after this call.
        mPresenter = presenter != null ? presenter : new AboutPresenter(this);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initView(View root) {
        mVersionTv = root.findViewById(R.id.version);
        mContentLayout = root.findViewById(R.id.content_layout);
        mLocalUrlTv = root.findViewById(R.id.local_url);
        mSloganTv = root.findViewById(R.id.slogan);
    }

    @Override
    protected void initData() throws NullPointerException {
        // With AboutPresenter the version is set at once from cached config, while loadData starts
        // an asynchronous request whose result arrives later through onUpdateView.
        mPresenter.doGetVersion();
        mPresenter.loadData();
    }

    public static BaseFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onGetVersion(String version) {
        mVersionTv.setText("版本: " + version);
    }

    /**
     * Builds a view intent whose data is the fixed encoded link with the key appended, and reports
     * whether an activity accepted it; any exception from startActivity yields false instead of
     * propagating, so the caller can fall back.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    public void onUpdateView(final AboutBean aboutBean) {
        mLocalUrlTv.setText(aboutBean.getLocal_url());
        mSloganTv.setText(aboutBean.getMsg());

        final HashMap<String, String> aboutHashMap = aboutBean.getContact();
        // A null or empty map leaves the content layout untouched; returning here also keeps the
        // division below from dividing by zero.
        if (aboutHashMap == null || aboutHashMap.isEmpty()) {
            return;
        }
        int size = aboutHashMap.size();
        // Each row gets an equal share of the layout's current pixel height by integer division:
        // 300 px with 4 entries gives 75 px per row, and 310 px with 4 gives 77, the remainder
        // dropped.
        int height = mContentLayout.getHeight() / size ;
        // HashMap iteration order is unspecified, so rows may not appear in the order the server
        // sent them.
        for (Map.Entry<String, String> entry : aboutHashMap.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();

            final AboutUsView aboutUsView = new AboutUsView(getContext());
            aboutUsView.setKey(key);
            aboutUsView.setClickable(true);
            // A case-insensitive match on the group label picks the join-then-copy behaviour;
            // every other key only copies.
            if (key.equalsIgnoreCase("QQ群")) {
                aboutUsView.setValue(value + "(点击进群)");
                aboutUsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the join intent cannot be started, the displayed value is copied
                        // instead; an empty or null value does nothing.
                        if (!joinQQGroup("QQ_GROUP_KEY_PLACEHOLDER")) {
                            if (!TextUtils.isEmpty(value)) {
                                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("text", value);
                                cm.setPrimaryClip(clipData);
                                ToastUtils.makeText("复制成功", true);
                            }
                        }
                    }
                });
            } else {
                aboutUsView.setValue(value + "(点击复制)");
                aboutUsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty or null values are not copied and show no toast.
                        if (!TextUtils.isEmpty(value)) {
                            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("text", value);
                            cm.setPrimaryClip(clipData);
                            ToastUtils.makeText("复制成功", true);
                        }
                    }
                });
            }

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            // Rows are appended after any children already in the layout.
            mContentLayout.addView(aboutUsView, linearLayoutParams);
        }
    }


}
