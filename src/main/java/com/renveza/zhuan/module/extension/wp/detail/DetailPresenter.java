/*
 * Decides whether an ad's app is installed, for the detail view's button: a null ad counts as not
 * installed, otherwise the ad's package name goes to Utils.isPackageExist.
 */
package com.renveza.zhuan.module.extension.wp.detail;

import com.renveza.zhuan.bean.extension.WpAdInfo;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;
import com.renveza.zhuan.utils.Utils;

public class DetailPresenter extends BasePresenter implements IDetail.Presenter {
    public DetailPresenter(IBaseView view) {
        super(view);

    }

    @Override
    public boolean isExistPackage(WpAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String packageName = adInfo.getAdPackage();
        return Utils.isPackageExist(packageName);
    }
}
