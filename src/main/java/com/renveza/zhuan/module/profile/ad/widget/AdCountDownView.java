/*
 * A text view that owns a CountDown timer sized from XML attributes, by default six seconds in
 * one-second ticks. Callers set a listener and then call start; each tick goes straight to that
 * listener. Leaving the window detaches the listener and cancels the timer, so no tick reaches a
 * listener after the view is gone.
 */
package com.renveza.zhuan.module.profile.ad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renveza.zhuan.R;

public class AdCountDownView extends AppCompatTextView {
    /**
     * 6000 ms, used when ad_millis is absent.
     */
    private static final int DEFAULT_MILLIS = 6 * 1000;
    private static final int INTERVAL = 1000;
    private CountDown mCountDown;
    private CountDown.OnCountDownListener mListener;
    private long mInterval;
    public AdCountDownView(Context context) {
        this(context,null);
    }

    public AdCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AdCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ad_millis sets the total duration and ad_interval the tick interval, both in
        // milliseconds.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdCountDownView,0,0);
        int millisInFuture = ta.getInt(R.styleable.AdCountDownView_ad_millis,DEFAULT_MILLIS);
        // Kept so callers can read the tick length through getInterval; the total is only passed
        // to the timer.
        mInterval = ta.getInt(R.styleable.AdCountDownView_ad_interval,INTERVAL);
        ta.recycle();
        mCountDown = new CountDown(millisInFuture,mInterval);
    }

    public void setOnCountDownListener(CountDown.OnCountDownListener listener) {
        this.mListener = listener;
        // The listener is handed to the timer directly, and this view does not change its own text
        // on ticks.
        mCountDown.setOnCountDownListener(mListener);
    }

    public void start() {
        mCountDown.start();
    }

    public long getInterval() {
        return mInterval;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mCountDown.setOnCountDownListener(null);
        mCountDown.cancel();
        super.onDetachedFromWindow();
    }
}
