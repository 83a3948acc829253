/*
 * Stand-in for the Umeng share SDK's WXCallbackActivity (not served by any registry): the activity
 * WeChat calls back into; here nothing calls it.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
