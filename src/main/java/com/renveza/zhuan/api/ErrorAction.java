/*
 * Chooses how a view reacts to a failed request, and does nothing when the view is null.
 */
package com.renveza.zhuan.api;

import com.renveza.zhuan.module.base.IBaseView;

public class ErrorAction {
    public static void caughtThrowable(IBaseView view,Throwable e) {
        if (view == null) {
            return;
        }
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Only error code 5 asks the view to reload; any other code, and any throwable that is
            // not an ApiException, shows the network error.
            if (apiException.getErrno() == 5) {
                view.onReload();
            } else {
                view.onShowNetError();
            }
        } else {
            view.onShowNetError();
        }
    }
}
