package com.renveza.zhuan.module.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities; fragments are placed through getSupportFragmentManager().
 */
public class BaseActivity extends AppCompatActivity {
}
