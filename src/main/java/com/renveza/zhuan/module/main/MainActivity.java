/*
 * Runs the app's main screen: four tab fragments share one container and are switched from either
 * a radio group or a bottom navigation bar, and startup work runs alongside. onCreate builds the
 * views, restores or creates the visible tab, registers a logout receiver, then sets up push
 * messaging and uploads the user's region. showFragment is the single path for changing tabs: it
 * hides every created fragment, adds or shows the chosen one, records mPosition for
 * onSaveInstanceState, and posts a refresh event. mSelectedId is shared by both navigation
 * listeners and onResume, so leaving for a feed screen and coming back re-checks the last real
 * tab.
 */
package com.renveza.zhuan.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.renveza.zhuan.AppConnect;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.location.LocationManager;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.binder.feed.FeedActivity;
import com.renveza.zhuan.module.about.AboutmeTabLayout;
import com.renveza.zhuan.module.base.BaseActivity;
import com.renveza.zhuan.module.exchange.ExchangeTabLayout;
import com.renveza.zhuan.module.extension.task_third.profile.ProfileTaskThirdActivity;
import com.renveza.zhuan.module.home.HomeTabLayout;
import com.renveza.zhuan.module.profile.cover.CoverManager;
import com.renveza.zhuan.module.profile.login.LoginActivity;
import com.renveza.zhuan.module.role.RoleTabLayout;
import com.renveza.zhuan.receiver.LogoutReceiver;
import com.renveza.zhuan.receiver.OnReceiverListener;
import com.renveza.zhuan.utils.ExampleUtil;
import com.renveza.zhuan.utils.PreferenceUtils;
import com.renveza.zhuan.utils.RetrofitFactory;
import com.renveza.zhuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MainActivity extends BaseActivity implements OnReceiverListener {
    private static final String TAG = "MainActivity";
    /**
     * Tab indices kept in mPosition and saved across recreation; showFragment switches on them,
     * and any other value leaves every tab hidden.
     */
    private static final int POSITION_HOME = 0;
    private static final int POSITION_EXCHANGE = 1;
    private static final int POSITION_ROLE = 2;
    private static final int POSITION_ABOUTME = 3;
    private HomeTabLayout mHomeTabLayout;
    private ExchangeTabLayout mExchangeTabLayout;
    private RoleTabLayout mRoleTabLayout;
    private AboutmeTabLayout mAboutmeTabLayout;
    private int mPosition;
    private LogoutReceiver mReceiver;
    private long mExitTime;
    /**
     * Public and static so other classes can read it; true from onResume until onPause.
     */
    public static boolean isForeground = false;
    private RadioGroup group;
    private BottomNavigationView mBottomNavigationView;
    /**
     * Id of the last tab chosen in either navigation control; the feed entries never set it, so it
     * names a tab to return to after the feed screen closes.
     */
    private int mSelectedId;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // A non-null bundle means the activity was recreated and the fragment manager has already
        // re-added the tabs, so they are looked up by the class-name tags showFragment gave them
        // rather than created a second time.
        if (savedInstanceState != null) {
            //解决fragment重叠问题
            mHomeTabLayout = (HomeTabLayout) getSupportFragmentManager().findFragmentByTag(HomeTabLayout.class.getName());
            mExchangeTabLayout = (ExchangeTabLayout) getSupportFragmentManager().findFragmentByTag(ExchangeTabLayout.class.getName());
            mRoleTabLayout = (RoleTabLayout) getSupportFragmentManager().findFragmentByTag(RoleTabLayout.class.getName());
            mAboutmeTabLayout = (AboutmeTabLayout) getSupportFragmentManager().findFragmentByTag(AboutmeTabLayout.class.getName());

            // Reads the tab index saved under the simple class name; a missing key yields 0, which
            // is the home tab.
            showFragment(savedInstanceState.getInt(MainActivity.this.getClass().getSimpleName()));
        } else {
            //默认显示首页
            showFragment(POSITION_HOME);
        }

        // Registered on the context rather than through LocalBroadcastManager, so it receives
        // broadcasts with this action from outside the app's local manager; onDestroy unregisters
        // it.
        if (mReceiver == null) {
            mReceiver = new LogoutReceiver();
            IntentFilter intentFilter = new IntentFilter("com.renveza.zhuan.logout");
            intentFilter.setPriority(1000);
            registerReceiver(mReceiver, intentFilter);
        }

        // Push setup runs before updateUserRegion, which reads the push registration id.
        initJgPush();

        updateUserRegion();

        initPgy();

        initYn();
    }

    /**
     * 注册接收消息广播器
     */
    public void registerMessageReceiver() {
        // Registered through LocalBroadcastManager, so only broadcasts sent through the same
        // in-process manager with MESSAGE_RECEIVED_ACTION reach it; onDestroy removes it.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver, filter);
    }

    public static final String MESSAGE_RECEIVED_ACTION = "com.renveza.zhuan" +
            ".MESSAGE_RECEIVED_ACTION";
    public static final String MESSAGE_HIST_RECEIVED_ACTION = "com.renveza.zhuan" +
            ".MESSAGE_RECEIVED_ACTION";

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Turns a message broadcast into a toast: message "hi" with extras "x" gives "message :
     * hi\nextras : x\n", and the extras line is dropped when ExampleUtil.isEmpty reports the
     * extras empty. Any exception is printed instead of thrown.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private MessageReceiver mMessageReceiver;

    private void setCostomMsg(String msg) {
        ToastUtils.makeText(msg, true);
    }


    private void initJgPush() {
        registerMessageReceiver();// 用于接收消息
        // Casting the millisecond clock to int keeps only its low 32 bits, so the value can be
        // negative; it serves as the sequence number of the alias request.
        int time = (int) System.currentTimeMillis();//时间不重复就行
        // Binds the push alias to the logged-in user's id.
        JPushInterface.setAlias(getApplicationContext(), time, LoginManager.getInstance().getUserid());
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    void initPgy() {
    }

    /**
     * Returns the channel cached in preferences; on first use it reads UMENG_CHANNEL from the
     * manifest metadata, caches it and returns it. If the package lookup throws, it returns
     * "Umeng" without caching, so the lookup runs again on the next call.
     */
    String getChannel() {
        //获取友盟渠道

        String value = PreferenceUtils.getString("umeng_channel", "");
        if (TextUtils.isEmpty(value)) {
            try {
                ApplicationInfo info = getApplicationContext().getPackageManager()
                        .getApplicationInfo(getApplicationContext()
                                .getPackageName(), PackageManager.GET_META_DATA);
                String msg = info.metaData.getString("UMENG_CHANNEL");
                PreferenceUtils.putString("umeng_channel", msg);
                return msg;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return "Umeng";
        } else {
            return value;
        }
    }

    /**
     * Sends the saved location as JSON (an empty string when there is none), the channel, the
     * session token and the push registration id; the response is observed on the main thread.
     */
    void updateUserRegion() {
        final String channel = getChannel();
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        String regionStr = "";
        if (LocationManager.getInstance().getLocationBean() != null) {
            regionStr = LocationManager.getInstance().getLocationBean().stringToGson();
        }
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .updateRegion(regionStr, channel, InitApp.sToken, rid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean loginBean) throws Exception {
                        loginBean.getErrno();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    private void initYn() {

    }


    @Override
    protected void onDestroy() {
        // The local receiver must be removed from the same LocalBroadcastManager it was registered
        // with.
        if (null != mMessageReceiver) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(mMessageReceiver);
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Closes the AppConnect instance for this context as the screen is torn down.
        AppConnect.getInstance(this).close();
        super.onDestroy();
    }

    /**
     * Every created tab is hidden first, so only the chosen tab stays visible; switching from
     * exchange to role hides exchange, then adds role under its class-name tag the first time or
     * just shows it on later visits.
     */
    private void showFragment(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragment(ft);
        mPosition = id;
        switch (mPosition) {
            case POSITION_HOME:
                if (mHomeTabLayout == null) {
                    mHomeTabLayout = HomeTabLayout.getInstance();
                    ft.add(R.id.container, mHomeTabLayout, HomeTabLayout.class.getName());
                } else {
                    ft.show(mHomeTabLayout);
                }
                break;
            case POSITION_EXCHANGE:
                if (mExchangeTabLayout == null) {
                    mExchangeTabLayout = ExchangeTabLayout.getInstance();
                    ft.add(R.id.container, mExchangeTabLayout, ExchangeTabLayout.class.getName());
                } else {
                    ft.show(mExchangeTabLayout);
                }
                break;
            case POSITION_ROLE:
                if (mRoleTabLayout == null) {
                    mRoleTabLayout = RoleTabLayout.getInstance();
                    ft.add(R.id.container, mRoleTabLayout, RoleTabLayout.class.getName());
                } else {
                    ft.show(mRoleTabLayout);
                }
                break;
            case POSITION_ABOUTME:
                if (mAboutmeTabLayout == null) {
                    mAboutmeTabLayout = AboutmeTabLayout.getInstance();
                    ft.add(R.id.container, mAboutmeTabLayout, AboutmeTabLayout.class.getName());
                } else {
                    ft.show(mAboutmeTabLayout);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction instead of running it at once, so the fragments change
        // after this method returns.
        ft.commit();

        // Posted on every switch, including re-selecting the tab already shown, so "refresh"
        // subscribers run each time.
        RxBus.getInstance().post("refresh", true);
    }


    private void hideFragment(FragmentTransaction ft) {
        if (mHomeTabLayout != null) {
            ft.hide(mHomeTabLayout);
        }
        if (mExchangeTabLayout != null) {
            ft.hide(mExchangeTabLayout);
        }
        if (mRoleTabLayout != null) {
            ft.hide(mRoleTabLayout);
        }
        if (mAboutmeTabLayout != null) {
            ft.hide(mAboutmeTabLayout);
        }
    }

    private void initView() {
        group = (RadioGroup) findViewById(R.id.group);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to tab indices; any id not listed falls through to the home tab.
                switch (checkedId) {
                    case R.id.role:
                        mSelectedId = checkedId;
                        showFragment(POSITION_ROLE);
                        break;
                    case R.id.exchange:
                        mSelectedId = checkedId;
                        showFragment(POSITION_EXCHANGE);
                        break;
                    case R.id.about:
                        mSelectedId = checkedId;
                        showFragment(POSITION_ABOUTME);
                        break;
                    // Opens the task screen, then re-checks the previous tab: with mSelectedId
                    // equal to R.id.exchange, group.check fires this listener again with that id
                    // and showFragment(POSITION_EXCHANGE) runs.
                    case R.id.feed:
                        Intent intent = new Intent(MainActivity.this, ProfileTaskThirdActivity.class);
                        startActivity(intent);
                        group.check(mSelectedId);
                        break;
                    default:
                        mSelectedId = checkedId;
                        showFragment(POSITION_HOME);
                        break;
                }
            }
        });
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Starts on the first menu item, which onResume re-checks until another tab is picked.
        mSelectedId = mBottomNavigationView.getMenu().getItem(0).getItemId();
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.role:
                        mSelectedId = item.getItemId();
                        showFragment(POSITION_ROLE);
                        break;
                    case R.id.exchange:
                        mSelectedId = item.getItemId();
                        showFragment(POSITION_EXCHANGE);
                        break;
                    case R.id.about:
                        mSelectedId = item.getItemId();
                        showFragment(POSITION_ABOUTME);
                        break;
                    // Opens the feed screen without touching mSelectedId; returning true lets the
                    // bar mark the feed item, and onResume moves the check back to the saved tab.
                    case R.id.feed:
                        FeedActivity.launch(MainActivity.this);
                        break;
                    default:
                        mSelectedId = item.getItemId();
                        showFragment(POSITION_HOME);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key onCreate reads back, so the visible tab survives recreation.
        outState.putInt(MainActivity.this.getClass().getSimpleName(), mPosition);
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms leave the app: the first press at t stores mExitTime, and a
        // second at t+1500 passes the test. mExitTime starts at 0, so the first press always shows
        // the toast.
        if ((System.currentTimeMillis() - mExitTime) < 2000) {
            super.onBackPressed();
            // After the default back handling, the whole process is ended.
            System.exit(0);
        } else {
            ToastUtils.makeText(R.string.exit_msg);
            mExitTime = System.currentTimeMillis();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to the running activity returns to home; showFragment creates
        // mHomeTabLayout if needed, so it is non-null before reload is called.
        showFragment(POSITION_HOME);
        mHomeTabLayout.reload();
        super.onNewIntent(intent);
    }


    @Override
    public void onReceive(String action, Intent intent) {
        // Skips the sign-out when the activity is already finishing, so a repeated notification
        // does not open the login screen twice.
        if (isFinishing()) return;
        // Signs out: removes any WeChat authorization, clears the logged-in flag, opens the login
        // screen and closes this one.
        if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(this).deleteOauth(MainActivity.this, SHARE_MEDIA.WEIXIN, null);
        }
        CoverManager.getInstance().setLogined(false);
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();

        // Re-checks the saved tab, undoing the check the bar placed on the feed item before the
        // feed screen opened.
        mBottomNavigationView.getMenu().findItem(mSelectedId).setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share and authorization flows started from this screen
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
