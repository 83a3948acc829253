package com.renveza.zhuan.module.extension.zy.info;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;
import com.zy.phone.SDKInit;

import java.util.ArrayList;

/**
 * Presenter for the extension list, bound to the view it is given.
 */
public class ExtensionZyPresenter extends BasePresenter implements IExtensionZy.Presenter {

    public ExtensionZyPresenter(IBaseView view){
        super(view);
    }

    @Override
    public void loadData() {
        // The SDK shows its own offer list; this list gets no rows of its own.
        SDKInit.initAdList(InitApp.sContext);
        ((IExtensionZy.View) mView).onSetAdapter(new ArrayList<>());
    }
}
