/*
 * Draws a circular reading timer: a white disc with a thin border, a full background ring and a
 * foreground arc whose sweep in degrees is mProgress. start runs a 60 ms RxJava timer that adds
 * one degree per tick on the main thread and calls the OnReadFinishListener when the arc reaches
 * 360. end jumps to a full circle without notifying, and reset returns to an empty arc; both stop
 * the timer.
 */
package com.renveza.zhuan.module.feed.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.renveza.zhuan.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CircleProgressView extends View {
    private Paint mPaint;
    private int mProgress;
    private CompositeDisposable mDisposable;

    public interface OnReadFinishListener {
        void onFinish();
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(false);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp5));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width is used, so every circle is centred at (width/2, width/2) and sized from
        // the width alone.
        int width = getWidth();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        int lineWidth = getResources().getDimensionPixelSize(R.dimen.dp1);
        mPaint.setStrokeWidth(lineWidth);
        canvas.drawCircle(width / 2, width / 2, width / 2 - lineWidth, mPaint);

        mPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.mituo_divider_horizontal, null));
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(width / 2, width / 2, width / 2 - lineWidth, mPaint);

        // The ring radius is pulled in by the dp5 padding, matching the arc's bounds rectangle, so
        // the arc lies exactly on the ring.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp5);
        float radius = width / 2 - padding;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp5));
        mPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.light_titlebar_coloe, null));
        canvas.drawCircle(width / 2, width / 2, radius, mPaint);

        RectF rectF = new RectF(padding, padding, width - padding, width - padding);
        mPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.titlebar_color, null));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp5));
        // The arc starts at -90, the top of the circle, and sweeps clockwise. For example,
        // mProgress 90 fills the quarter from twelve to three o'clock.
        canvas.drawArc(rectF, -90, mProgress, false, mPaint);
    }

    public void start() {
        // Each call subscribes one more timer into the container, so calling start twice without
        // end or reset advances the arc two degrees per 60 ms.
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(Observable
                .interval(60, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // At one degree per 60 ms tick, a full circle takes 360 ticks, about 21.6
                        // seconds.
                        if (mProgress < 360) {
                            mProgress++;
                            invalidate();
                        }

                        // mIsFinished makes the listener fire once per cycle, and only reset
                        // clears it again.
                        if (mProgress == 360 && !mIsFinished) {
                            mIsFinished = true;
                            if (mListener != null) {
                                mListener.onFinish();
                            }
                        }
                    }
                }));
    }

    public void end() {
        mProgress = 360;
        // Setting the flag here keeps the listener from firing for a circle completed by end.
        mIsFinished = true;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable.clear();
            mDisposable = null;
        }
        invalidate();
    }


    public void reset() {
        mProgress = 0;
        mIsFinished = false;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable.clear();
            mDisposable = null;
        }
        invalidate();
    }

    private OnReadFinishListener mListener;

    public void setOnReadFinishListener(OnReadFinishListener listener) {
        this.mListener = listener;
    }

    private boolean mIsFinished;
}
