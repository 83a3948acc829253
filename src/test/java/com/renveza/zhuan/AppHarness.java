package com.renveza.zhuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.login.LoginBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.module.profile.cover.CoverManager;
import com.renveza.zhuan.utils.PreferenceUtils;
import com.renveza.zhuan.utils.RetrofitFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * What the tests share: the backend replacement (reset before each test), the app's process-wide singletons
 * cleared as a new process would have them, and helpers to wait for the main looper and follow started activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected Backend mBackend;

    @Before
    public void resetProcess() throws Exception {
        mBackend = Backend.get();
        mBackend.reset();
        Field prefs = PreferenceUtils.class.getDeclaredField("preferences");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(null)).edit().clear().commit();
        setStatic(LoginManager.class, "mInstance", null);
        setStatic(CoverManager.class, "sInstance", null);
        Field subjects = RxBus.class.getDeclaredField("mSubjects");
        subjects.setAccessible(true);
        ((Map<?, ?>) subjects.get(RxBus.getInstance())).clear();
        if (!mBackend.url().equals(System.getProperty("api.host"))) {
            pointAppAt(mBackend.url());
        }
    }

    /** A port of this machine where nothing listens: the app's requests fail as with no network. */
    protected static final String UNREACHABLE = "http://127.0.0.1:1/";

    /** Points the app's backend address setting at url, for the requests made from now on. */
    protected static void pointAppAt(String url) throws Exception {
        System.setProperty("api.host", url);
        setStatic(RetrofitFactory.class, "mRetrofit", null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Signs in as the app's login presenter does, with a new WeChat account; returns the user id. */
    protected String signIn(String openid) throws Exception {
        LoginBean bean = RetrofitFactory.getRetrofit().create(IApi.class)
                .login("token-" + openid, openid, "union-" + openid, "", "用户" + openid, "", null).blockingFirst();
        Map<String, String> map = new HashMap<>();
        map.put("unionid", "union-" + openid);
        LoginManager.getInstance().setUserMap(map);
        LoginManager.getInstance().setLoginBean(bean);
        CoverManager.getInstance().setLogined(true);
        return bean.getUserid();
    }

    /** Runs main-looper work until the condition holds; Rx results come from other threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }

    protected static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity the app last asked for, as the host would. */
    protected static Activity startNext() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, intent);
    }

    protected static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.getWindow().getDecorView().findViewById(id);
    }

    protected static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the toasts shown so far, in order. */
    protected static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(text(toast.getView(), android.R.id.message));
        }
        return texts;
    }

    /** The latest toast's text: ToastUtils shows it in a view of its own. */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }
}
