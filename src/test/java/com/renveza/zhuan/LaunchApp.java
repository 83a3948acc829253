package com.renveza.zhuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.Backend;

/**
 * The start: does the host's part and no more. Starts the backend replacement (which points the app's address
 * settings at itself), resolves the launcher activity through the package manager, starts it, follows the chain of
 * activities the app starts, runs the steps of -Dlaunch.steps (comma separated: click:ID, type:ID=TEXT, back, wait),
 * prints the top activity's view tree and saves a PNG of it (-Dlaunch.out, default target/screenshots/launch.png).
 * Not a *Test class, so plain `mvn test` skips it:  mvn -B test -Dtest=LaunchApp -Dlaunch.steps=click:feed
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private final Deque<Activity> mStack = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        follow();
        String steps = System.getProperty("launch.steps", "");
        for (String step : steps.split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            Activity top = mStack.peek();
            System.out.println("Step " + step + " on " + top.getClass().getName());
            if (step.startsWith("click:")) {
                find(top, step.substring(6)).performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(top, kv[0])).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.equals("back")) {
                top.onBackPressed();
            }
            follow();
        }
        Activity top = mStack.peek();
        View root = top.getWindow().getDecorView();
        System.out.println("Top activity: " + top.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, "");
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // as a screen's frames would: the first draw starts the drawables' cross-fades, the next shows them ended
        root.draw(new Canvas(bmp));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("launch.out", "target/screenshots/launch.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + cls.getName());
        mStack.push(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** Idles the main looper, starting each activity the app asks for and dropping the finished ones. */
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 100; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quiet = 0;
            }
            while (mStack.size() > 1 && mStack.peek().isFinishing()) {
                mStack.pop();
            }
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getName());
        return view;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
