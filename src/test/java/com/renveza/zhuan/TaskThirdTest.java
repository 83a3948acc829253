/*
 * Robolectric tests of the high-price task flow: the home row opens the list, a list row opens the
 * detail, and the detail button moves through apply, submit and review states. The submit form
 * takes screenshots that come through a faked album result, the my-tasks pager shows the order by
 * status, and a review on the backend credits the reward. RxJava's computation scheduler is
 * replaced by a TestScheduler that each tap advances, so throttled buttons accept every tap. Rows
 * are found by searching the view tree for their text and are scrolled into view before use.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.module.extension.task_third.ExtensionTdActivity;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.extension.task_third.TaskThirdDetailActivity;
import com.renveza.zhuan.module.extension.task_third.callback.TaskThirdCallbackActivity;
import com.renveza.zhuan.module.extension.task_third.profile.ProfileTaskThirdActivity;
import com.renveza.zhuan.module.extension.task_third.submit.TaskSubmitSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** High-price tasks: list, detail, accept, submit proof, my tasks, review. */
public class TaskThirdTest extends AppHarness {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /** The clock of the buttons' throttleFirst: each tap moves it past the throttle window. */
    private final TestScheduler mClock = new TestScheduler();

    /**
     * Runs before each test, so the replacement scheduler is in place before any screen subscribes
     * to a throttle.
     */
    @Before
    public void clock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> mClock);
        // The app's permission requests are answered from the actual grant state, so storage is
        // granted up front for the screenshot picker.
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void resetClock() {
        // Removes the scheduler handler so other tests get RxJava's real schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void applySubmitTwoScreenshotsSeeMyTasksAndReview() throws Exception {
        String uid = signIn("td1");
        int before = mBackend.balance(uid);
        Activity list = openList();
        // The row's image must finish loading before the row is tapped.
        idleUntil(() -> loaded(row(view(list, "recycler_view"), "[高价]体验阅读App").findViewById(R.id.image)));
        Activity detail = openDetail(list, "[高价]体验阅读App");
        idleUntil(() -> text(detail, "task").equals("申请任务"));

        // Applying turns the button into "提交任务". A second tap on it opens the proof form.
        tap(view(detail, "task"));
        idleUntil(() -> text(detail, "task").equals("提交任务"));
        assertTrue(toasts().contains("申请成功,请完成后提交任务"));

        tap(view(detail, "task"));
        Activity form = startNext();
        assertTrue(form instanceof TaskThirdCallbackActivity);
        // The form has four rows: screenshot slots at positions 1 and 2 and the submit row at 3.
        idleUntil(() -> count(form) == 4);
        pickScreenshot(form, 1);
        pickScreenshot(form, 2);
        tap(item(form, 3));
        // A successful submit closes both the form and the detail and opens the success screen.
        idleUntil(form::isFinishing);
        idleUntil(detail::isFinishing);
        assertTrue(startNext() instanceof TaskSubmitSuccessActivity);

        // my tasks: the order waits for review under 待审核 and opens the detail there
        tap(view(list, "toolbar_right_text"));
        Activity mine = startNext();
        assertTrue(mine instanceof ProfileTaskThirdActivity);
        // Pager page 1 lists orders waiting for review, and page 0 stays empty.
        idleUntil(() -> statuses(page(mine, 1)).contains("待审核"));
        assertTrue(statuses(page(mine, 0)).isEmpty());
        tap(rows(page(mine, 1)).get(0));
        Activity reviewing = startNext();
        idleUntil(() -> text(reviewing, "task").equals("审核中"));

        // Approves the order for task id "302". Reopening the detail then shows "处理成功", and the
        // balance rises by 800: a starting balance of 1000 becomes 1800.
        assertTrue(mBackend.reviewOrder(mBackend.orderId(uid, "302"), true));
        Activity done = openDetail(list, "[高价]体验阅读App");
        idleUntil(() -> text(done, "task").equals("处理成功"));
        assertEquals(before + 800, mBackend.balance(uid));
    }

    @Test
    public void missingScreenshotServerErrorThenTextField() throws Exception {
        signIn("td2");
        Activity detail = openDetail(openList(), "[高价]注册记账本App");
        idleUntil(() -> text(detail, "task").equals("申请任务"));
        // the step image row, and the end row that carries no presenter, bind
        assertTrue(item(detail, 3) instanceof ImageView);
        idleUntil(() -> loaded(item(detail, 3)));
        // Fetching the last row scrolls to it and binds it; the test only needs that binding to
        // succeed.
        item(detail, count(detail) - 1);
        tap(view(detail, "task"));
        idleUntil(() -> text(detail, "task").equals("提交任务"));
        tap(view(detail, "task"));
        Activity form = startNext();
        idleUntil(() -> count(form) == 4);
        // Position 2 is the text field, labelled by the task's form data.
        assertEquals("注册手机号: ", ((TextView) item(form, 2).findViewById(R.id.key)).getText().toString());
        idleUntil(() -> loaded(item(form, 1).findViewById(R.id.source_img)));

        // no screenshot: the message, and nothing is sent (a reply would toast after it)
        tap(item(form, 3));
        // A fixed wait, because the check is that no server reply toasts after the local message.
        idle(300);
        // The local check's toast is prefixed with the app name.
        assertEquals(mApp.getString(R.string.app_name) + ": 第1张图片不能为空", toast());

        // the server's own message for the empty field reaches the user
        pickScreenshot(form, 1);
        tap(item(form, 3));
        // With a screenshot but an empty field, the request is sent and the server's message is
        // shown while the form stays open.
        idleUntil(() -> toasts().contains("请填写注册手机号"));
        assertFalse(form.isFinishing());

        ((EditText) item(form, 2).findViewById(R.id.value)).setText("13800000000");
        tap(item(form, 3));
        idleUntil(form::isFinishing);
        assertTrue(startNext() instanceof TaskSubmitSuccessActivity);
    }

    private void tap(View v) {
        // Moves the test clock 5 seconds past the last tap. The test clock never advances
        // otherwise, so without this a second tap inside the throttle window would be dropped.
        mClock.advanceTimeBy(5, TimeUnit.SECONDS);
        v.performClick();
    }

    /** The home's "高价任务" row opens the high-price list. */
    private Activity openList() throws Exception {
        Activity main = start(MainActivity.class);
        // The row is searched for in the whole window, since the home list arrives asynchronously.
        idleUntil(() -> row(main.getWindow().getDecorView(), "高价任务") != null);
        tap(row(main.getWindow().getDecorView(), "高价任务"));
        Activity list = startNext();
        assertTrue(list instanceof ExtensionTdActivity);
        return list;
    }

    /** The list row (a RecyclerView's child) that shows the text, or null. */
    private static View row(View v, String text) {
        // Text must match exactly. The matching view must sit inside a RecyclerView, because the
        // climb stops only at a direct child of one.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Depth-first in child order, so the first matching row found is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list row whose name is given; returns the detail it opens. */
    private Activity openDetail(Activity list, String name) throws Exception {
        idleUntil(() -> row(view(list, "recycler_view"), name) != null);
        tap(row(view(list, "recycler_view"), name));
        Activity detail = startNext();
        assertTrue(detail instanceof TaskThirdDetailActivity);
        return detail;
    }

    /** Fills screenshot slot n (1-based) from the album, as the user would pick a real image. */
    private void pickScreenshot(Activity form, int n) throws Exception {
        // Tapping the slot opens a chooser dialog; content_builder in it starts the album pick.
        tap(item(form, n).findViewById(R.id.crop_layout));
        idle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.content_builder).performClick();
        idle(50);
        // The pick must have been started for a result with ACTION_PICK, which is what the result
        // below answers.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The project's own PNG serves as the picked image.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/headpic.png"));
        Uri uri = Uri.parse("content://media/external/images/media/" + n);
        // The content resolver serves the PNG bytes for that URI, so the app can open the image as
        // it would a real one.
        shadowOf(mApp.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The slot counts as filled once its target layout becomes visible.
        idleUntil(() -> item(form, n).findViewById(R.id.target_layout).getVisibility() == View.VISIBLE);
    }

    /** The image the replacement serves has reached the view: Glide's own drawable, not none or a resource placeholder. */
    private static boolean loaded(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable != null && !(drawable instanceof BitmapDrawable);
    }

    private static int count(Activity activity) {
        // The adapter's count, which includes rows not yet laid out.
        return ((RecyclerView) view(activity, "recycler_view")).getAdapter().getItemCount();
    }

    /** The row at that adapter position, scrolled into view as the user would. */
    private static View item(Activity activity, int position) throws Exception {
        RecyclerView rv = (RecyclerView) view(activity, "recycler_view");
        // scrolled again on each pass: a scroll asked before the rows arrive is dropped
        idleUntil(() -> {
            rv.scrollToPosition(position);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // The polling above guarantees a holder exists here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<View> rows(View recycler) {
        RecyclerView rv = (RecyclerView) recycler;
        List<View> rows = new ArrayList<>();
        // Only rows currently attached are listed, not every adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The list of the my-tasks page for that order status. */
    private static View page(Activity mine, int status) {
        ViewPager pager = (ViewPager) view(mine, "pager");
        // instantiateItem returns the pager's fragment at that position, creating it if needed.
        // The page's view must already exist, or getView is null.
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, status);
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static List<String> statuses(View recycler) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(recycler)) {
            // Every attached row must contain a TextView with id status.
            texts.add(((TextView) row.findViewById(R.id.status)).getText().toString());
        }
        return texts;
    }

}
