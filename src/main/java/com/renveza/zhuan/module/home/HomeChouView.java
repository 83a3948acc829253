/*
 * Inflates the home_chou layout into this frame. Tapping the choujiang view opens
 * NativeWebActivity titled 抽奖活动 on a URL that carries the logged-in user's token. The close view
 * does nothing until the host passes a listener to setCloseListener.
 */
package com.renveza.zhuan.module.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.module.web.NativeWebActivity;

import java.net.URLEncoder;

public class HomeChouView extends FrameLayout{

    private View mChouView;
    private View mCloseView;

    public HomeChouView(@NonNull Context context) {
        this(context, null);
    }

    public HomeChouView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeChouView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true the inflater returns this frame, so the lookups search the layout
        // just added to it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.home_chou, this, true);
        mCloseView = v.findViewById(R.id.close);
        mChouView = v.findViewById(R.id.choujiang);
        mChouView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserConfigBean userConfigBean = UserConfigManager.getInstance().getUserConfigBean();
                // Nothing opens until a user config is available; only its presence is checked,
                // none of its fields are read.
                if (userConfigBean == null) return;
                String token = LoginManager.getInstance().getPocket_user();
                // URLEncoder.encode without a charset uses the platform default encoding; encoding
                // keeps characters such as & or = in the token from splitting the query string.
                String url = "http://app.example/lottery/info?login_token=" + URLEncoder.encode(token);
                NativeWebActivity.launch(InitApp.sContext, "抽奖活动", url);
            }
        });
    }

    public void setCloseListener(OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }
}
