/*
 * Adapts ErrorAction to an RxJava Consumer, so it can serve as the error callback of subscribe and
 * pass each throwable on with the stored view.
 */
package com.renveza.zhuan.api;

import com.renveza.zhuan.module.base.IBaseView;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public IBaseView mView;

    public ErrorConsumer(IBaseView mView) {
        this.mView = mView;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorAction.caughtThrowable(mView, throwable);
    }
}
