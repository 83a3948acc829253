package com.renveza.zhuan.module.extension.mjf.info;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import java.util.ArrayList;

import mituo.plat.util.MituoUtil;

public class ExtensionMjfPresenter extends BasePresenter implements IExtensionMjf.Presenter {
    /**
     * Takes any IBaseView and passes it straight to BasePresenter.
     */
    public ExtensionMjfPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void loadData() {
        // The SDK shows its own offer wall; this list gets no rows of its own.
        MituoUtil.getMituoConnect(InitApp.sContext).showOffers();
        ((IExtensionMjf.View) mView).onSetAdapter(new ArrayList<>());
    }
}
