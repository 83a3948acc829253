package com.renveza.zhuan.module.base;

/**
 * Base of every I*.Presenter contract.
 */
public interface IBasePresenter {
    void doShowNetError();
}
