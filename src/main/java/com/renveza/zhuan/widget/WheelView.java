/*
 * Draws a vertical list of labels with the row at mCenter in a marked middle band, shifted by
 * mOffset pixels while it is dragged or flung. Touch moves and Scroller fling steps both pass
 * pixel deltas to scrollRows. scrollRows turns whole rows of movement into a new center index and
 * keeps the rest in mOffset, and onDraw places rows around the center using that rest. Labels and
 * data sit in two lists that share indices, and the listener hears only of real center changes.
 */
package com.renveza.zhuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: five rows of labels, the middle one chosen. Each label carries a data
 * object. Drag or fling to turn it; with setCircle(true) it wraps round.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /**
     * mLabels and mData are parallel: addData appends to both, so index i of one matches index i
     * of the other, and mCenter indexes both.
     */
    private final List<String> mLabels = new ArrayList<>();
    private final List<Object> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private OnCenterItemChangedListener mListener;
    private int mCenter;
    private boolean mCircle;
    private float mItemHeight;
    /**
     * How far the rows are pulled from their resting place, in pixels; down is positive.
     */
    private float mOffset;
    private float mLastY;
    /**
     * The Scroller position already applied, so computeScroll passes only the new part of the
     * fling to scrollRows.
     */
    private int mLastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    /**
     * Text size in sp; each row is two and a half times as high.
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        // Example: 16sp at a scaled density of 2 gives 32px text and 80px rows, so the default
        // wheel is 400px tall before padding.
        mItemHeight = mPaint.getTextSize() * 2.5f;
        requestLayout();
        invalidate();
    }

    public void addData(String label, Object data) {
        mLabels.add(label);
        mData.add(data);
        requestLayout();
        invalidate();
    }

    /**
     * Empties the wheel without telling the listener.
     */
    public void clearData() {
        mLabels.clear();
        mData.clear();
        // mCenter goes back to 0 so getCenterItem and onDraw do not index past the emptied lists
        // once data is added again.
        mCenter = 0;
        mOffset = 0;
        mScroller.forceFinished(true);
        invalidate();
    }

    /**
     * The data of the middle row, or null when the wheel is empty.
     */
    public Object getCenterItem() {
        return mData.isEmpty() ? null : mData.get(mCenter);
    }

    /**
     * An index outside the data is ignored.
     */
    public void setCenterItem(int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mScroller.forceFinished(true);
        mOffset = 0;
        changeCenter(index);
        invalidate();
    }

    /**
     * A label that is not in the wheel is ignored.
     */
    public void setCenterItem(String label) {
        setCenterItem(mLabels.indexOf(label));
    }

    public void setCircle(boolean circle) {
        mCircle = circle;
        invalidate();
    }

    public void setOnCenterItemChangedListener(OnCenterItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * The listener fires only when the index actually differs, so setCenterItem on the current
     * row, and drags that end on the same row, stay silent.
     */
    private void changeCenter(int index) {
        if (index != mCenter) {
            mCenter = index;
            if (mListener != null) {
                mListener.onItemChange();
            }
        }
    }

    /**
     * Moves the rows by dy pixels; whole rows moved past the middle change the chosen row.
     */
    private void scrollRows(float dy) {
        int size = mData.size();
        if (size == 0) {
            return;
        }
        mOffset += dy;
        // Example with 40px rows: mOffset 0 and dy 50 give mOffset 50 and steps round(1.25) = 1,
        // leaving 10. The center moves one row back, because dragging down brings earlier rows
        // into the middle. The leftover stays within half a row either way.
        int steps = Math.round(mOffset / mItemHeight);
        mOffset -= steps * mItemHeight;
        int center = mCenter - steps;
        if (mCircle) {
            // This also wraps negative indices: a center of -1 with 5 rows gives ((-1 % 5) + 5) %
            // 5 = 4, the last row.
            center = ((center % size) + size) % size;
        } else if (center < 0 || center >= size) {
            // The first or last row stays in the middle.
            center = Math.max(0, Math.min(size - 1, center));
            // Zeroing the offset and stopping the fling makes the wheel stop hard at the end
            // instead of sliding past it.
            mOffset = 0;
            mScroller.forceFinished(true);
        }
        changeCenter(center);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            // Returning false for an empty wheel refuses the down event, so no later events of
            // that gesture arrive.
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps a surrounding bottom sheet or list from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollRows(event.getY() - mLastY);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, the same unit as mMinFlingVelocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // The fling starts at 0, so mLastScrollY must start there too for the first
                    // computeScroll delta to be right. The wide bounds let the fling run until it
                    // slows on its own.
                    mLastScrollY = 0;
                    mScroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                } else {
                    // A slow release snaps the rows back to the resting position of the current
                    // center.
                    mOffset = 0;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame passes only the distance moved since the last frame. When the fling ends,
            // the leftover offset is dropped so the rows settle on the center.
            scrollRows(mScroller.getCurrY() - mLastScrollY);
            mLastScrollY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                mOffset = 0;
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String label : mLabels) {
            textWidth = Math.max(textWidth, mPaint.measureText(label));
        }
        // Width is the widest label plus one row height as side room, and height is five rows.
        // resolveSize lets the parent's spec override both.
        int width = (int) (textWidth + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mData.size();
        if (size == 0) {
            return;
        }
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centers each label vertically on its
        // y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // 5 / 2 + 1 = 3, so seven rows are drawn: one beyond each visible edge, so a row sliding
        // in is already drawn while mOffset is not zero.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCenter + i;
            if (mCircle) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            // The middle row is dark, the others gray.
            mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(mLabels.get(index), x, y + baseline, mPaint);
        }
        mPaint.setColor(0xFFDDDDDD);
        // The two lines bound the middle band, half a row above and half a row below the center.
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
    }

    public interface OnCenterItemChangedListener {
        void onItemChange();
    }
}
