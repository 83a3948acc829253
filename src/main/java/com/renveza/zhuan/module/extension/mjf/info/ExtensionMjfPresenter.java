package com.renveza.zhuan.module.extension.mjf.info;

import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public class ExtensionMjfPresenter extends BasePresenter implements IExtensionMjf.Presenter {
    /**
     * Takes any IBaseView and passes it straight to BasePresenter.
     */
    public ExtensionMjfPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void loadData() {
        // TODO : 请求网络
    }
}
