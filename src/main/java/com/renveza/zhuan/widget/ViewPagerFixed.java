/*
 * A ViewPager whose user swiping can be switched off, and it starts switched off. While mFixed is
 * true, both touch methods return false, so the pager neither intercepts nor handles drags and
 * touches go to its children.
 */
package com.renveza.zhuan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
    private boolean mFixed;

    public ViewPagerFixed(Context context) {
        super(context);
        mFixed = true;
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFixed = true;
    }

    public void setFixed(boolean fixed) {
        this.mFixed = fixed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (! mFixed)
            return super.onTouchEvent(ev);

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (! mFixed)
            return super.onInterceptTouchEvent(ev);
        return false;
    }
}
