package com.renveza.zhuan.module.base;

/**
 * Base of every I*.View contract.
 */
public interface IBaseView<T> {
    void setPresenter(T presenter);

    void onShowNetError();

    /**
     * Called for errno 5: the session is no longer valid.
     */
    void onReload();
}
