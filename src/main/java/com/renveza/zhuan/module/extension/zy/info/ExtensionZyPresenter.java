package com.renveza.zhuan.module.extension.zy.info;

import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

/**
 * Presenter for the extension list, bound to the view it is given.
 */
public class ExtensionZyPresenter extends BasePresenter implements IExtensionZy.Presenter {

    public ExtensionZyPresenter(IBaseView view){
        super(view);
    }

    @Override
    public void loadData() {
    }
}
