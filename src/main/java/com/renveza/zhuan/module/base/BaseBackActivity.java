package com.renveza.zhuan.module.base;

import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.widget.Toolbar;

/**
 * Activity with the back_container toolbar: the left side closes the screen, the right side calls
 * onRightClick().
 */
public class BaseBackActivity extends BaseActivity {
    protected Toolbar mToolbar;

    /**
     * Call after setContentView(R.layout.back_container). Calling it again only changes the title
     * and puts back the default listeners.
     */
    protected void initToolbar(String title) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setCenterText(title);
        mToolbar.setLeftText("返回");
        mToolbar.setOnLeftOnClickListener(new Toolbar.OnItemClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setOnRightOnClickListener(new Toolbar.OnItemClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });
    }

    public void onRightClick() {
    }
}
