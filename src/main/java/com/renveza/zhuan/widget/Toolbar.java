/*
 * Provides a title bar inflated from the toolbar layout. It has a clickable left area with text
 * and an optional image, a center slot that shows either an image or text, and a clickable right
 * text. Click listeners are stored in fields and only looked up when a tap happens, so they can be
 * set, replaced or cleared with null at any time after construction. The center setters toggle
 * visibility so that only one of the image and the text is shown at once.
 */
package com.renveza.zhuan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renveza.zhuan.R;

/**
 * 1.支持动态设置左边的文字
 * 2.支持动态设置左边的图片
 * 3.支持动态设置中间的图片
 * 4.支持动态设置中间的文字
 * 5.支持动态设置右边的文字
 * 6.支持点击左边的监听
 * 7.支持点击右边的监听
 */

public class Toolbar extends RelativeLayout {
    private TextView        mLeftTv;
    private ImageView       mLeftIv;
    /**
     * The whole left layout is the click target, so taps on either the left text or the left image
     * reach the left listener.
     */
    private View           mLeftLayout;

    private TextView        mRightTv;
    private OnItemClickListener mLeftOnClickListener;
    private OnItemClickListener mRightOnClickListener;

    private ImageView       mCenterIv;
    private TextView        mCenterTv;
    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // With attachToRoot true, inflate returns this view itself, so the later lookups on v and
        // on this search the same tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.toolbar, this,true);

        mLeftIv = (ImageView) v.findViewById(R.id.toolbar_left_img);
        mLeftLayout =  v.findViewById(R.id.toolbar_left_layout);
        mLeftTv = (TextView) v.findViewById(R.id.toolbar_left_text);
        mLeftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mLeftOnClickListener){
                    // The listener receives the left layout, not the text or image view that was
                    // touched.
                    mLeftOnClickListener.onClick(mLeftLayout);
                }
            }
        });

        mCenterIv = (ImageView) findViewById(R.id.toolbar_center_img);
        mCenterTv = (TextView) findViewById(R.id.toolbar_center_text);


        mRightTv = (TextView) findViewById(R.id.toolbar_right_text);
        mRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mRightOnClickListener) {
                    mRightOnClickListener.onClick(mRightTv);
                }
            }
        });

    }

    public void setOnLeftOnClickListener(OnItemClickListener l) {
        this.mLeftOnClickListener = l;
    }

    public void setOnRightOnClickListener(OnItemClickListener l) {
        this.mRightOnClickListener = l;
    }

    public void setLeftText(CharSequence text) {
        mLeftTv.setText(text);
    }

    /**
     * The left image is only ever made visible here; no setter hides it again.
     */
    public void setLeftImage(int resId){
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(resId);
    }

    public void setRightText(CharSequence text) {
        mRightTv.setText(text);
    }

    public void setCenterImage(int resId) {
        mCenterIv.setVisibility(View.VISIBLE);
        mCenterTv.setVisibility(GONE);
        mCenterIv.setImageResource(resId);
    }

    public void setCenterImage(Drawable d) {
        mCenterIv.setVisibility(View.VISIBLE);
        mCenterTv.setVisibility(GONE);
        mCenterIv.setImageDrawable(d);
    }

    public void setCenterImage(Bitmap bitmap) {
        mCenterIv.setVisibility(View.VISIBLE);
        mCenterTv.setVisibility(GONE);
        mCenterIv.setImageBitmap(bitmap);
    }

    /**
     * Hides the image, so text set after an image replaces it, and setCenterImage does the
     * reverse.
     */
    public void setCenterText(CharSequence text) {
        mCenterIv.setVisibility(GONE);
        mCenterTv.setVisibility(VISIBLE);

        mCenterTv.setText(text);
    }


    public interface OnItemClickListener {
        void onClick(View view);
    }
}
