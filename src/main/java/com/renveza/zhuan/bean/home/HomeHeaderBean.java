/*
 * Pairs a UserBean with an IHome.Presenter so that one object can carry both. The constructor and
 * setters store the references exactly as given, with no copying and no null checks, and either
 * field can be swapped after construction.
 */
package com.renveza.zhuan.bean.home;

import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.module.home.IHome;

public class HomeHeaderBean {

    private UserBean mUserBean;
    private IHome.Presenter mPresenter;

    public HomeHeaderBean(UserBean userBean, IHome.Presenter presenter) {
        mUserBean = userBean;
        mPresenter = presenter;
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }

    public IHome.Presenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(IHome.Presenter presenter) {
        mPresenter = presenter;
    }
}
