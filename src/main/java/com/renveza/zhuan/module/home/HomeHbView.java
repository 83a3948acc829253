/*
 * Popup where the user types into bind_et and taps the chai view to send the entry. A non-empty
 * entry goes to OnChaiListener. onBindStart spins chai without end until onChaiSuccess or
 * onChaiError clears that spin. On success, after 300 ms, the reward number is shown, chai is
 * hidden, and the top and bottom halves slide out and are then removed from layout. Submit and
 * close taps go to listeners that the host sets.
 */
package com.renveza.zhuan.module.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renveza.zhuan.R;

public class HomeHbView extends FrameLayout{

    private View mCoverLayout;
    private View mTopLayout;
    private View mBottomLayout;
    private EditText mBindEt;
    private View mChaiIv;
    private View mSubmitTv;
    private View mCloseView;
    /**
     * Both listeners start null and the click handlers check for that, so taps before the host
     * sets them do nothing.
     */
    private OnChaiListener mChaiListener;
    private OnSubmitListener mSubmitListener;
    private TextView mResWard;

    public HomeHbView(@NonNull Context context) {
        this(context, null);
    }

    public HomeHbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHbView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true the inflater returns this frame, so the lookups below search its
        // newly added children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.builder_bind, this, true);
        mCoverLayout = v.findViewById(R.id.cover_layout);
        mTopLayout = v.findViewById(R.id.top_layout);
        mBottomLayout = v.findViewById(R.id.bottom_layout);
        mBindEt = (EditText)v.findViewById(R.id.bind_et);
        mChaiIv = v.findViewById(R.id.chai);
        mSubmitTv = v.findViewById(R.id.submit);
        mResWard = (TextView)v.findViewById(R.id.res_ward);
        mCloseView = v.findViewById(R.id.close);

        mChaiIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input never reaches the listener; the text is passed untrimmed, so a
                // single space counts as input.
                if (mBindEt.getText().length() == 0) return;
                if (mChaiListener != null) mChaiListener.onChai(mBindEt.getText().toString());
            }
        });
        mSubmitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitListener != null) mSubmitListener.onSubmit();
            }
        });
    }

    public void setCloseListener(OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }

    public void setOnChaiListener(OnChaiListener l){
        mChaiListener = l;
    }

    public void setOnSubmitListener(OnSubmitListener l){
        mSubmitListener = l;
    }

    public void onChaiSuccess(final int res_ward) {
        // Ends the spin from onBindStart, which would otherwise keep restarting itself.
        mChaiIv.clearAnimation();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Appending an empty string turns the int into text, e.g. 50 becomes "50"; a bare
                // int would be read by setText as a string resource id.
                mResWard.setText(res_ward + "");
                mChaiIv.setVisibility(View.GONE);
                Animation topAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
                Animation bottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
                topAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Setting GONE when the slide-out ends keeps the half hidden afterwards,
                        // whatever state the animation leaves it in.
                        mTopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Both halves start together, so they open at the same moment.
                mTopLayout.startAnimation(topAnimation);
                mBottomLayout.startAnimation(bottomAnimation);
            }
        }, 300);
    }

    public void onChaiError() {
        // Chai stays visible and clickable, so another tap sends the text to the listener again.
        mChaiIv.clearAnimation();
    }

    public void onBindStart() {
        // The pivot is chai's center in its own coordinates; before layout its size is 0, which
        // puts the pivot at its top-left corner.
        int centerX = mChaiIv.getWidth() / 2;
        int centerY = mChaiIv.getHeight() / 2;
        final Rotation3dAnimation animation = new Rotation3dAnimation(0, 360, centerX, centerY, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting from onAnimationEnd turns one 300 ms turn into a continuous spin,
                // which lasts until onChaiSuccess or onChaiError clears chai's animation.
                animation.reset();
                animation.setAnimationListener(this);
                animation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mChaiIv.startAnimation(animation);
    }

    public interface OnChaiListener {
        void onChai(String content);
    }

    public interface OnSubmitListener{
        void onSubmit();
    }
}
