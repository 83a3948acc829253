/*
 * Shows a splash ad in the banner layout, then opens the guide, main or login screen and finishes
 * itself. The ad's dismiss callback and the lifecycle share mCanJumpImmidiately: onResume sets it,
 * onPause clears it, and a dismiss that arrives while paused only sets it, so the jump waits for
 * the next onResume.
 */
package com.renveza.zhuan.module.profile.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.umeng.analytics.MobclickAgent;
import com.renveza.zhuan.R;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.profile.cover.CoverManager;
import com.renveza.zhuan.module.profile.guid.GuidActivity;
import com.renveza.zhuan.module.profile.login.LoginActivity;

/**
 * Splash screen: shows an ad, then opens the next screen (see next()) and finishes itself.
 */
public class AdActivity extends Activity implements IAd.View {

    private RelativeLayout mAdBannerLayout;
    private boolean mCanJumpImmidiately = false;
    private IAd.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // Passing null makes setPresenter build an AdPresenter bound to this view.
        setPresenter(null);
        initView();
    }

    private void initView() {
        mAdBannerLayout = (RelativeLayout) findViewById(R.id.ad_banner);
        SplashAdListener splashListener = new SplashAdListener() {
            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdDismissed() { //ad close
                jumpWhenCanClick();
            }

            @Override
            public void onAdFailed(String s) {
                // A failed ad skips the pause check and leaves at once.
                jump();
            }

            @Override
            public void onAdClick() {
            }
        };
        final String adPlaceId = "YOUR_AD_PLACE_ID";
        try {
            // If the ad cannot be constructed, go straight to the next screen so the splash never hangs.
            new SplashAd(this, mAdBannerLayout, splashListener, adPlaceId);
        } catch (Exception e) {
            jump();
        }
    }

    /**
     * The guide on the first start, then the main screen while signed in, else the login screen.
     */
    private Class<?> next() {
        CoverManager cover = CoverManager.getInstance();
        // The first-start flag is checked before the login flag. CoverManager.setLogined clears
        // first start, so after a login the guide is not chosen again.
        return cover.isFirstLoading() ? GuidActivity.class : cover.isLogined() ? MainActivity.class : LoginActivity.class;
    }

    private void jump() {
        startActivity(new Intent(this, next()));
        finish();
    }

    /**
     * Jumps only if the flag is set; otherwise it marks the dismiss as pending. Example: dismissed
     * while paused, the flag goes from false to true, and the next onResume sees true and jumps.
     */
    private void jumpWhenCanClick() {
        if (mCanJumpImmidiately) {
            startActivity(new Intent(this, next()));
            finish();
        } else {
            mCanJumpImmidiately = true;
        }
    }

    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter(IAd.Presenter presenter) {
        mPresenter = presenter == null ? new AdPresenter(this) : presenter;
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A dismiss that arrived while paused left the flag true, so resuming completes the jump.
        // On the first resume the flag is still false and nothing happens.
        if (mCanJumpImmidiately) {
            jumpWhenCanClick();
        }
        mCanJumpImmidiately = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Keeps a dismiss during the pause from starting the next screen while this activity is
        // not in front.
        mCanJumpImmidiately = false;
    }
}
