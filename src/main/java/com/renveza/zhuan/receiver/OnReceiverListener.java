/*
 * Callback through which a context receives forwarded broadcast actions.
 */
package com.renveza.zhuan.receiver;

import android.content.Intent;

/**
 * 监听广播事件接口，注意： 该方法在主线程中执行，一定不要做其他多余的事情
 */

public interface OnReceiverListener {
    void onReceive(String action, Intent intent);
}
