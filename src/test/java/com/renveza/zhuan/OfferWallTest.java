/*
 * Exercises the offer-wall screens end to end under Robolectric: home rows, the start-earning
 * list, the Mituo and Waps walls, app sign-in tasks, surveys and the points query. The offers the
 * screens receive are controlled through the stubs.offers system property, which useOffers points
 * at a temporary JSON file and noOffers fills with an empty list; the After method clears it so
 * later tests get the default offers. Lists use MultiTypeAdapter, and the position and row helpers
 * find the first item of a bean class and scroll it into view before a tap. Screens opened by taps
 * are picked up with startNext, and results are checked through view texts, toasts and the backend
 * balance.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renveza.zhuan.bean.home.HomeMjfBean;
import com.renveza.zhuan.bean.home.HomeTtBean;
import com.renveza.zhuan.bean.home.HomeWpBean;
import com.renveza.zhuan.bean.home.HomeYmBean;
import com.renveza.zhuan.module.extension.tt.ExtensionTtActivity;
import com.renveza.zhuan.module.extension.wp.info.ExtensionWpActivity;
import com.renveza.zhuan.module.main.MainActivity;
import com.zy.phone.IntegralQuery;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.MultiTypeAdapter;
import ml.sd.ugt.os.df.AppSummaryObject;

public class OfferWallTest extends AppHarness {

    @After
    public void offersBack() {
        // Cleared after every test, including failed ones, so a later test does not read an empty
        // or custom offer list left behind.
        System.clearProperty("stubs.offers");
    }

    @Test
    public void homeOfferRowOpensItsDetailAndADownloadRunsItsStepsWithoutCoins() throws Exception {
        String userId = signIn("wall-detail");
        MainActivity main = start(MainActivity.class);
        RecyclerView home = (RecyclerView) view(main, "recycler_view");
        // The home list fills asynchronously, so the tap waits until a row holding an
        // AppSummaryObject exists.
        idleUntil(() -> position(home, AppSummaryObject.class) >= 0);
        row(home, position(home, AppSummaryObject.class)).performClick();
        Activity detail = startNext();
        assertEquals("应用详情", text(detail, "toolbar_center_text"));
        assertEquals("记账助手", text(detail, "app_head_name"));
        assertEquals("430金币", text(detail, "app_head_price"));
        assertEquals("明天再次使用+50金币", text(detail, "second_text_explain"));
        assertEquals("更多任务+110金币", text(detail, "third_text_explain"));
        idleUntil(() -> text(detail, "app_explain_des").equals("下载安装后打开，注册并记一笔账"));
        assertEquals("简单好用的记账工具，支持分类统计和月度报表。", text(detail, "app_introduce_text"));

        // Starting the download relabels the button to 继续体验 and toasts the task description, while
        // the balance stays at 0.
        view(detail, "app_download").performClick();
        idleUntil(() -> "继续体验".equals(text(detail, "app_download")));
        assertEquals("下载安装后打开，注册并记一笔账", toast());
        assertEquals(0, mBackend.balance(userId));

        // an offer the wall no longer has: its detail fails, and the user is told
        noOffers();
        // Tapping the same home row again now opens a detail that finds no offer and reports 网络错误
        // as a toast.
        row(home, position(home, AppSummaryObject.class)).performClick();
        startNext();
        idleUntil(() -> "网络错误".equals(toast()));
    }

    @Test
    public void withNoOffersTheWallsReportItOrHandOverToTheSdkAndARefreshDoesNotRepeatRows() throws Exception {
        // Set before signing in so the first home load already sees an empty wall.
        noOffers();
        signIn("wall-empty");
        MainActivity main = start(MainActivity.class);
        RecyclerView home = (RecyclerView) view(main, "recycler_view");
        idleUntil(() -> position(home, HomeYmBean.class) >= 0);
        row(home, position(home, HomeYmBean.class)).performClick();
        Activity wall = startNext();
        assertEquals("推荐任务", text(wall, "toolbar_center_text"));
        RecyclerView list = (RecyclerView) view(wall, "recycler_view");
        // A fixed idle instead of a wait, because the claim is that the list stays empty after
        // loading.
        idle(200);
        assertEquals(0, list.getAdapter().getItemCount());

        // a pull to refresh ends, whether the wall still has nothing or answers with offers
        SwipeRefreshLayout pull = (SwipeRefreshLayout) view(wall, "refresh_layout");
        // The fragment in R.id.container implements OnRefreshListener; calling onRefresh directly
        // skips the gesture, and setRefreshing(true) first sets the spinner a real pull would
        // show.
        SwipeRefreshLayout.OnRefreshListener page = (SwipeRefreshLayout.OnRefreshListener)
                ((android.support.v4.app.FragmentActivity) wall).getSupportFragmentManager().findFragmentById(R.id.container);
        pull.setRefreshing(true);
        page.onRefresh();
        idle(200);
        // Even with nothing to show, the refresh must turn the spinner off.
        assertFalse(pull.isRefreshing());
        // Clearing the property brings back the default offers, which give this wall three rows.
        System.clearProperty("stubs.offers");
        pull.setRefreshing(true);
        page.onRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(pull.isRefreshing());
        // A further refresh with the same offers must still leave 3 items, so the list replaces
        // its items rather than appending them.
        page.onRefresh();
        idle(200);
        assertEquals(3, list.getAdapter().getItemCount());

        // the Waps list with nothing of its own closes and leaves the SDK's wall to the home tab
        noOffers();
        // launch is given the main activity and starts the Waps list, which startNext then brings
        // up.
        ExtensionWpActivity.launch(main);
        Activity waps = startNext();
        // The wait ends only when the Waps screen closes itself on seeing no offers.
        idleUntil(waps::isFinishing);
    }

    @Test
    public void appEarningShowsTheOffersAsTheyAreAfterARefresh() throws Exception {
        signIn("wall-app");
        MainActivity main = start(MainActivity.class);
        idleUntil(() -> view(main, "home_app") != null);
        view(main, "home_app").performClick();
        Activity apps = startNext();
        RecyclerView list = (RecyclerView) view(apps, "recycler_view");
        // Four children with the default offers; after a one-offer answer there are two, and the
        // offer is the child at index 1.
        idleUntil(() -> list.getChildCount() == 4);

        useOffers("{\"offers\": [{\"id\": 201, \"name\": \"新闻快看\", \"package\": \"com.example.news\", \"points\": 90}]}");
        ((SwipeRefreshLayout.OnRefreshListener) ((android.support.v4.app.FragmentActivity) apps)
                .getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        idleUntil(() -> list.getChildCount() == 2);
        // The offer's name is shown with a [下载] prefix.
        assertEquals("[下载]新闻快看", text(list.getChildAt(1), R.id.app_name));
    }

    @Test
    public void startEarningListOpensTheMituoAndWapsWallsAndAnInstallRelabelsTheDetail() throws Exception {
        signIn("wall-waps");
        RecyclerView list = openStartEarning();

        row(list, position(list, HomeMjfBean.class)).performClick();
        Activity mituo = startNext();
        assertEquals("开始赚钱", text(mituo, "toolbar_center_text"));
        idle(100);
        // The Mituo wall only has to show its list; the fixed idle gives it time to bind.
        assertEquals(View.VISIBLE, view(mituo, "recycler_view").getVisibility());

        row(list, position(list, HomeWpBean.class)).performClick();
        Activity waps = startNext();
        RecyclerView offers = (RecyclerView) view(waps, "recycler_view");
        // Requiring both 3 items and at least one child means row 0 is bound before its text is
        // read.
        idleUntil(() -> offers.getAdapter().getItemCount() == 3 && offers.getChildCount() > 0);
        View first = row(offers, 0);
        assertEquals("[小万]记账助手", ((TextView) first.findViewById(R.id.app_name)).getText().toString());
        first.performClick();
        Activity detail = startNext();
        assertEquals("记账助手", text(detail, "app_head_name"));
        assertEquals("12.6M", text(detail, "app_head_size"));
        assertEquals("300金币", text(detail, "app_head_price"));
        assertEquals("下载", text(detail, "app_download"));
        view(detail, "app_download").performClick();

        // the host installs the app and tells the app so
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.ledger";
        // The shadow package manager now reports the package as installed, and the broadcast
        // carries its name in a package: URI; the detail's button is expected to relabel
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.ledger")));
        idleUntil(() -> "继续体验".equals(text(detail, "app_download")));
    }

    @Test
    public void appSignInShowsDatedTasksAndATaskNotStartedCannotBeDownloaded() throws Exception {
        signIn("wall-sign");
        MainActivity main = start(MainActivity.class);
        view(main, "app_sign").performClick();
        Activity sign = startNext();
        assertEquals("软件签到", text(sign, "toolbar_center_text"));
        RecyclerView list = (RecyclerView) view(sign, "recycler_view");
        // Six items once loaded; date headers are read at positions 0 and 4 and a task name at 2.
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        // Expected headers come from the same pattern and Chinese locale, so weekday names match
        // without hardcoding them; the millisecond values are formatted in the JVM's default time
        // zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd(EEEE)", Locale.SIMPLIFIED_CHINESE);
        assertEquals(day.format(new Date(1735689600000L)),
                ((TextView) row(list, 0).findViewById(R.id.app_sign_header_title)).getText().toString());
        assertEquals(day.format(new Date(1735776000000L)),
                ((TextView) row(list, 4).findViewById(R.id.app_sign_header_title)).getText().toString());
        assertEquals("天气小卡", ((TextView) row(list, 2).findViewById(R.id.app_name)).getText().toString());

        // Row 5's task has not begun, so its dialog's download button only toasts 任务还没开始哦.
        Dialog later = dialogOf(row(list, 5));
        later.findViewById(R.id.app_download).performClick();
        assertEquals("任务还没开始哦", toast());

        // Row 1's dialog shows a 50-coin price, and its download relabels the dialog's own button
        // to 继续体验.
        Dialog today = dialogOf(row(list, 1));
        assertEquals("50金币", ((TextView) today.findViewById(R.id.app_sign_price)).getText().toString());
        today.findViewById(R.id.app_download).performClick();
        idleUntil(() -> "继续体验".equals(((TextView) today.findViewById(R.id.app_download)).getText().toString()));
    }

    @Test
    public void surveyListComesFromTheReplacementAndARowOpensTheSurveyWithTheUserId() throws Exception {
        String userId = signIn("wall-tt");
        RecyclerView apps = openStartEarning();
        row(apps, position(apps, HomeTtBean.class)).performClick();
        Activity tt = startNext();
        assertTrue(tt instanceof ExtensionTtActivity);
        RecyclerView list = (RecyclerView) view(tt, "recycler_view");
        // Item count and child count are both 2, so both rows are bound before they are read.
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("名称:生活习惯调查", ((TextView) row(list, 0).findViewById(R.id.app_des)).getText().toString());
        assertEquals("+500金币", ((TextView) row(list, 0).findViewById(R.id.app_price)).getText().toString());
        // a survey without a description still gets its row
        assertEquals("名称:手机使用调查", ((TextView) row(list, 1).findViewById(R.id.app_des)).getText().toString());
        row(list, 0).performClick();
        Activity survey = startNext();
        // The survey screen's web view must load a URL carrying the signed-in user's id as uid.
        assertEquals(mBackend.url() + "page/app?survey=1796&uid=" + userId,
                shadowOf((WebView) view(survey, "web_view")).getLastLoadedUrl());
    }

    @Test
    public void pointsQueryReturnsTheReplacementsAnswer() throws Exception {
        String userId = signIn("wall-zy");
        mBackend.credit(userId, 120);
        // analysisjson returns a JSON string; a known user gets the 120 points credited above, and
        // an unknown id gets code 1.
        JSONObject answer = new JSONObject(IntegralQuery.analysisjson(userId));
        assertEquals(120, answer.getInt("points"));
        assertEquals(1, new JSONObject(IntegralQuery.analysisjson("nobody")).getInt("code"));
    }

    /** New-user welfare's "开始赚钱" list, from the home header. */
    private static RecyclerView openStartEarning() throws Exception {
        // The list is three screens deep: the welfare entry on the home header, its first task
        // button, then the list.
        MainActivity main = start(MainActivity.class);
        view(main, "new_weal").performClick();
        Activity weal = startNext();
        view(weal, "task1_btn").performClick();
        RecyclerView list = (RecyclerView) view(startNext(), "recycler_view");
        // Waiting for an AppSummaryObject row ensures the list has content before callers look up
        // other row types.
        idleUntil(() -> position(list, AppSummaryObject.class) >= 0);
        return list;
    }

    private static void noOffers() throws Exception {
        useOffers("{\"offers\": []}");
    }

    private static void useOffers(String json) throws Exception {
        // Each call writes a new temp file deleted when the JVM exits; the property holds only one
        // path, so the latest call wins.
        File file = File.createTempFile("offers", ".json");
        file.deleteOnExit();
        // UTF-8 keeps the Chinese offer names intact.
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("stubs.offers", file.getPath());
    }

    /** Adapter position of the first row of this type, or -1. */
    private static int position(RecyclerView list, Class<?> type) {
        // No adapter yet means the list has not loaded; returning -1 lets idleUntil poll again.
        if (list.getAdapter() == null) return -1;
        // Items are matched with isInstance, so a subclass of the type also counts, and the lowest
        // index wins.
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) return i;
        }
        return -1;
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling does not bind the holder at once; the wait lets layout run until this position
        // has a view holder.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog a tap on this row opens. */
    private static Dialog dialogOf(View row) throws Exception {
        // Remembering the previous latest dialog lets the wait tell the new dialog from one opened
        // earlier in the test.
        final Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

}
