/*
 * Presenter for the detail screen that adds nothing beyond BasePresenter, which receives the view
 * at construction.
 */
package com.renveza.zhuan.module.extension.mjf.detail;

import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public class DetailPresenter extends BasePresenter implements IDetail.Presenter {
    public DetailPresenter(IBaseView view) {
        super(view);
    }
}
