/*
 * Shows the guide pages in a pager and offers a login button that asks the presenter for the
 * user's info from the WEIXIN platform. The presenter drives the screen through onLoginStart and
 * onLoginEnd, which show and hide a progress dialog, and then through onLoginSuccess or
 * onLoginError. Success stores the logged-in state in CoverManager, which also ends first start,
 * then starts the main screen and finishes the host activity. An error revokes the WEIXIN
 * authorization.
 */
package com.renveza.zhuan.module.profile.guid;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.profile.cover.CoverManager;
import com.renveza.zhuan.module.profile.login.ILogin;
import com.renveza.zhuan.module.profile.login.LoginPresenter;
import com.renveza.zhuan.utils.BuilderUtils;
import com.renveza.zhuan.widget.CustomerDialog;

import java.util.HashMap;

public class GuidFragment extends BaseFragment<ILogin.Presenter> implements ILogin.View {

    private ViewPager mViewPager;
    private View mWxLoginLayout;
    private CustomerDialog mDialog;

    @Override
    public void setPresenter(ILogin.Presenter presenter) {
        // Null builds a LoginPresenter bound to this fragment.
        mPresenter = presenter == null ? new LoginPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_guid;
    }

    /**
     * Pages are cached by position in mHashMap while they are attached. instantiateItem reuses a
     * cached view or inflates a new one, and destroyItem drops it, so a page is inflated again
     * after the pager releases it. The image is set from imgs by position each time, and the page
     * count is the array length, three.
     */
    private PagerAdapter mAdapter = new PagerAdapter() {
        private HashMap<Integer, View> mHashMap = new HashMap<>();
        private int[] imgs = new int[]{ //背景图片
                R.mipmap.guide1, R.mipmap.guide2,R.mipmap.guide3};
        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each item is the page view itself, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (mHashMap.containsKey(position)) {
                view = mHashMap.get(position);
            } else {
                // Inflated with no parent because the view is added to the container a few lines
                // below.
                view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_guid, null);
                mHashMap.put(position,view);
            }
            ImageView imgView = (ImageView) view.findViewById(R.id.img);
            imgView.setImageResource(imgs[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mHashMap.remove(position);
        }
    };


    @Override
    protected void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mViewPager.setAdapter(mAdapter);
        mWxLoginLayout = view.findViewById(R.id.wx_login);
        mWxLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动微信登录
                mPresenter.getWxUserInfo(getActivity());
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    public static GuidFragment newInstance(){
        return new GuidFragment();
    }

    @Override
    public void onLoginSuccess() { //登录成功，设置状态,并启动mainactivity
        // The state is stored before the activity check, so a late success still counts as logged
        // in.
        CoverManager.getInstance().setLogined(true);
        // An answer that comes after the user has left this screen opens nothing.
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(),MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void onLoginError() { //登录失败，解除授权
        // Revokes authorization only if one exists. The null listener means the outcome is not
        // reported. An answer that comes after the user has left this screen does nothing.
        if (getActivity() == null) {
            return;
        }
        if (UMShareAPI.get(getContext()).isAuthorize(getActivity(), SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(getContext()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Override
    public void onLoginStart() {
        if (mDialog == null) {
            // Built once and reused across login attempts until onDetach drops it.
            mDialog = BuilderUtils.createProgressDialog(getActivity());
        }
        mDialog.show();
    }

    @Override
    public void onLoginEnd() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        // Closes and releases the dialog, which holds the activity. The next onLoginStart builds a
        // new one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDetach();
    }
}
