/*
 * Declares one no-argument callback, onInstall, for implementers to supply.
 */
package com.renveza.zhuan.module.extension;

public interface OnInstallListener {
    void onInstall();
}
