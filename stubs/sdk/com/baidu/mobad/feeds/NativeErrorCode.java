/*
 * Stand-in for the Baidu ads SDK's NativeErrorCode (not served by any registry): why a feed-ad
 * request failed.
 */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
