/*
 * Caps the height a RelativeLayout may be measured at. A pixel limit, read from the mhrl_maxHeight
 * attribute or set at run time, shrinks the parent's height spec before the normal RelativeLayout
 * measuring runs, and a limit of 0 leaves measuring untouched.
 */
package com.renveza.zhuan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.renveza.zhuan.R;

/**
 * 最大高度限定
 */
public class MaxHeightRelativeLayout extends RelativeLayout {

    /**
     * Height limit in pixels; 0 disables it.
     */
    private int mMaxHeight;


    public MaxHeightRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxHeightRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout);
        // When the attribute is missing the value is 0, which means no limit.
        mMaxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightRelativeLayout_mhrl_maxHeight, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(0 == mMaxHeight){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // Only the size is clamped and the parent's mode is kept, so AT_MOST 800 with a limit
            // of 500 becomes AT_MOST 500, while an UNSPECIFIED spec still lets the layout grow.
            heightSize = heightSize <= mMaxHeight ? heightSize : mMaxHeight;

            int maxHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
        }

    }

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        // requestLayout makes the new limit take effect on the next measure pass.
        requestLayout();
    }
}
