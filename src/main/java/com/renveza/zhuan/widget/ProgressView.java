/*
 * Draws a rounded track across the padded area, then draws a shorter rounded rect over it in the
 * fill paint, with a width that follows mProgress / mMaxProgress. The setters store the raw values
 * and only ask for a redraw.
 */
package com.renveza.zhuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar: a gray track filled in red up to progress / max (max defaults to 100).
 */
public class ProgressView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rect is reused for both shapes so onDraw allocates nothing. The track must be drawn
     * before right is shortened for the fill.
     */
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mMaxProgress = 100;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFE0E0E0);
        mProgressPaint.setColor(0xFFF44336);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height makes both ends fully round.
        float radius = (bottom - top) / 2;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // Nothing is filled when either value is zero or negative, which also keeps the division
        // from running with a zero max.
        if (mMaxProgress > 0 && mProgress > 0) {
            // Example: a bar 200px wide with no padding and progress 30 of 100 gives ratio 0.3 and
            // a fill ending at 60px. Progress 150 is capped at 1 and fills the whole track.
            float ratio = Math.min(1f, (float) mProgress / mMaxProgress);
            mRect.right = left + (right - left) * ratio;
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
