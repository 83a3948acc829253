/*
 * A CountDownTimer that records the remaining milliseconds and passes each tick to an optional
 * listener. Finishing reports 0 through the same doOnTick call, so a listener gets one last zero
 * tick instead of a separate finish event.
 */
package com.renveza.zhuan.module.profile.ad.widget;

import android.os.CountDownTimer;

public class CountDown extends CountDownTimer{

    private OnCountDownListener mListener;
    /**
     * Last reported remaining time; 0 before the first tick and after finish.
     */
    private long mLeftMillis;

    public CountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mLeftMillis = millisUntilFinished;
        if (mListener != null) {
            mListener.doOnTick(mLeftMillis);
        }
    }

    @Override
    public void onFinish() {
        mLeftMillis = 0;
        if (mListener != null) {
            mListener.doOnTick(mLeftMillis);
        }
    }

    public long getLeftMillis() {
        return mLeftMillis;
    }

    public interface OnCountDownListener {
        void doOnTick(long millisUntilFinished);
    }
}
