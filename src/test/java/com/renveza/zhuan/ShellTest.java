/*
 * Robolectric tests of the app's outer shell: the launch path from the splash to the guide, login
 * or main screen, WeChat sign-in, an expired session, the bottom tabs and push messages. Each test
 * starts screens and idles the main looper until a condition holds. It then checks the next
 * started-activity intent, toasts, dialogs and the records of the backend held by the harness.
 * Intents are only peeked at here, so a test can poll for one and then start it.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.binder.feed.FeedActivity;
import com.renveza.zhuan.module.about.AboutmeTabLayout;
import com.renveza.zhuan.module.exchange.ExchangeTabLayout;
import com.renveza.zhuan.module.home.HomeTabLayout;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.profile.ad.AdActivity;
import com.renveza.zhuan.module.profile.cover.CoverManager;
import com.renveza.zhuan.module.profile.guid.GuidActivity;
import com.renveza.zhuan.module.profile.login.LoginActivity;
import com.renveza.zhuan.module.role.RoleTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;

/** Issue 4: the start, sign-in and the main shell. */
public class ShellTest extends AppHarness {

    /**
     * The open id that a WeChat sign-in is expected to register with the backend. The
     * missing-account test checks that no user appears under it.
     */
    private static final String WECHAT_OPENID = "test-openid-5b21e8";

    @Test
    public void firstStartShowsTheGuideSignsInWithWeChatAndLaterStartsGoToMain() throws Exception {
        Activity guide = splashLeadsTo(GuidActivity.class);
        assertNotNull(view(guide, "pager"));
        view(guide, "wx_login").performClick();
        // Sign-in answers asynchronously, so the test waits until the guide has queued its next
        // screen instead of idling for a fixed time.
        idleUntil(() -> next() != null);
        assertTrue(guide.isFinishing());
        Activity main = startNext();
        assertEquals(MainActivity.class, main.getClass());
        // The main screen shows the nickname only after the profile request returns, so this is
        // polled too.
        idleUntil(() -> "测试用户".equals(text(main, "nickname")));
        assertNotNull(mBackend.userId(WECHAT_OPENID));

        // A second launch after sign-in skips the guide and goes straight to the main screen.
        splashLeadsTo(MainActivity.class);
    }

    @Test
    public void signInWithNoWeChatAccountStaysOnTheLoginScreen() throws Exception {
        // With this flag cleared, the test expects the splash to lead to the login screen rather
        // than the guide.
        CoverManager.getInstance().setLogined(false);
        Activity login = splashLeadsTo(LoginActivity.class);
        System.setProperty("stubs.wechat", "stubs/sdk/data/missing.json");
        try {
            view(login, "wx_login_layout").performClick();
            // A fixed wait is used because success would show up as a started screen, and the
            // absence of one cannot be polled for.
            idle(300);
        } finally {
            System.clearProperty("stubs.wechat");
        }
        assertNull(next());
        assertFalse(login.isFinishing());
        // A dialog must have been shown during the attempt, since getLatestDialog would otherwise
        // be null, and it must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(mBackend.userId(WECHAT_OPENID));
    }

    @Test
    public void anAnswerAfterTheUserLeftTheLoginScreenSignsInAndOpensNothing() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver to a disposed subscriber are collected here instead of
        // crashing, so the test can assert that there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            view(login.get(), "wx_login_layout").performClick();
            // The screen is destroyed before the sign-in answer arrives, which is the case under
            // test.
            login.pause().stop().destroy();
            idleUntil(() -> LoginManager.getInstance().getmLoginBean() != null);
            // The extra idle lets anything scheduled after the login bean is set run before the
            // checks.
            idle(100);
            assertEquals(new ArrayList<Throwable>(), crashes);
            assertTrue(CoverManager.getInstance().isLogined());
            assertNull(next());
        } finally {
            // Restores RxJava's default handling of undeliverable errors for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void errnoFiveTakesTheUserToOneLoginScreenAndSoDoesTheNextStart() throws Exception {
        signIn("shell-expired");
        // The backend forgets the session, so the app's next request carries a token the server no
        // longer accepts.
        mBackend.reset();
        Activity main = start(MainActivity.class);
        view(main, "exchange").performClick();
        idleUntil(() -> next() != null);
        // The extra wait gives any further failing requests time to start more login screens. The
        // next assertion demands exactly one.
        idle(300);
        assertEquals(LoginActivity.class, startNext().getClass());
        assertNull(next());
        assertTrue(main.isFinishing());

        // The next launch also lands on login, so the sign-out outlasted the activity.
        splashLeadsTo(LoginActivity.class);
    }

    @Test
    public void bottomNavigationSwitchesTabsKeepsTheTabAndBackAsksTwice() throws Exception {
        signIn("shell-tabs");
        // A controller is kept so the same screen can be recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertShown(main, HomeTabLayout.class);
        view(main, "exchange").performClick();
        assertShown(main, ExchangeTabLayout.class);
        view(main, "about").performClick();
        assertShown(main, AboutmeTabLayout.class);
        view(main, "role").performClick();
        assertShown(main, RoleTabLayout.class);
        view(main, "feed").performClick();
        // The feed button opens a separate activity instead of switching tabs.
        assertEquals(FeedActivity.class.getName(), next().getComponent().getClassName());

        // After recreation the last selected tab, Role, is expected to be restored.
        MainActivity again = controller.recreate().get();
        assertShown(again, RoleTabLayout.class);
        view(again, "home").performClick();
        assertShown(again, HomeTabLayout.class);

        // A single back press only shows the exit toast and leaves the screen open.
        again.onBackPressed();
        assertEquals(again.getString(R.string.exit_msg), toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void pushSetsTheAliasReportsTheDeviceAndShowsMessagesWhileInFront() throws Exception {
        String userId = signIn("shell-push");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(userId, app.getSharedPreferences("jpush", 0).getString("alias", null));
        // The backend is expected to record the registration id followed by " official". For
        // example, a registration id of "abc" gives "abc official".
        String report = JPushInterface.getRegistrationID(app) + " official";
        idleUntil(() -> report.equals(mBackend.pushReport(userId)));

        // A custom message arriving while the main screen is resumed is shown as a toast that
        // lists the message and its extras.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新任务上线").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}"));
        idle(100);
        assertEquals("message : 新任务上线\nextras : {\"id\":1}\n", toast());

        // Once paused, the screen should no longer turn messages into toasts.
        controller.pause();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "后台消息"));
        idle(100);
        // toast() gives the latest toast, which may still be the earlier one, so only the absence
        // of the new text is checked.
        assertFalse(toast().contains("后台消息"));
    }

    /** Starts the launcher as the host does and returns the screen the splash leads to. */
    private Activity splashLeadsTo(Class<? extends Activity> expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app must declare the splash as its launcher activity; the next line checks this.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AdActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = start(AdActivity.class, launch);
        idleUntil(() -> next() != null);
        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        Activity shown = startNext();
        assertEquals(expected, shown.getClass());
        return shown;
    }

    /**
     * Peeks without removing, so idleUntil can poll this and startNext can still take the same
     * intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static void assertShown(AppCompatActivity main, Class<? extends Fragment> tab) throws Exception {
        // The short idle lets pending fragment transactions commit before visibility is read.
        idle(50);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Each fragment must be visible exactly when it is of the expected tab class. The
            // fragment's class name is the failure message.
            assertEquals(fragment.getClass().getSimpleName(), tab.isInstance(fragment), fragment.isVisible());
        }
    }

}
