/*
 * Drives the news feed's daily reading task under Robolectric. Each test signs a user in, opens
 * the news tab of MainActivity and simulates article loads in the channel page's web view.
 * Meanwhile a TestScheduler installed as RxJava's computation scheduler is advanced, so the
 * reading timer fires without real waiting. The read_text label is the state the tests observe,
 * and its progress count or completion text is compared after each step. NewsManager's static
 * singleton is cleared before every test and again mid-test, so a run starts with no remembered
 * reads; the scheduler hook is set in setup and removed after each test.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.renveza.zhuan.module.feed.news.NewsFragment;
import com.renveza.zhuan.module.feed.news.NewsManager;
import com.renveza.zhuan.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class NewsTest extends AppHarness {
    /**
     * Format of the progress label; its %d is the number of articles counted today, filled in with
     * String.format by the assertions.
     */
    private static final String PROGRESS = "每天阅读3篇文章奖励50金币，今日已读%d篇";
    private static final String COMPLETE = "今日阅读任务已完成";
    /**
     * Virtual clock shared by the scheduler hook and the helpers; time moves only when
     * advanceTimeBy is called, so a test controls exactly when the reading ring's timer elapses.
     */
    private final TestScheduler mClock = new TestScheduler();
    /**
     * Activity opened by the latest openNews call; the tab test reads the tab layout and ad list
     * from it after openNews returns.
     */
    private Activity mFeed;

    @Before
    public void freshReadingDay() throws Exception {
        // Dropping the singleton makes the next news page build a fresh manager, so reads counted
        // by an earlier test do not carry over.
        forgetReading();
        // the reading ring ticks on the computation scheduler: here it runs on the test's clock
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return mClock;
            }
        });
    }

    @After
    public void realClock() {
        // Passing null removes the hook, so later tests in the same JVM get RxJava's own
        // computation scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void readingTheDailyArticlesAddsCoinsThePersonalCentreShows() throws Exception {
        signIn("news-reader");
        MainActivity main = start(MainActivity.class);
        NewsFragment page = openNews(main);
        assertEquals(String.format(PROGRESS, 0), readText(page));
        // A freshly signed-in user starts at 0, and one counted article moves the label to 1.
        read(page, "1");
        assertEquals(String.format(PROGRESS, 1), readText(page));
        read(page, "2");
        read(page, "3");
        // After the third article the label switches to the completion text instead of a count, so
        // the wait is on that text rather than a formatted progress.
        idleUntil(() -> COMPLETE.equals(readText(page)));
        assertEquals("阅读奖励50金币", toast());

        ((BottomNavigationView) view(main, "bottom_navigation")).setSelectedItemId(R.id.about);
        // The personal-centre tab loads asynchronously, so this waits until today_money exists and
        // its text begins with the 50-coin reward.
        idleUntil(() -> view(main, "today_money") != null && text(main, "today_money").startsWith("50"));
    }

    @Test
    public void anArticleCountsOnceAndAfterTheGoalTheScreenSaysSo() throws Exception {
        String userId = signIn("news-again");
        MainActivity main = start(MainActivity.class);
        NewsFragment page = openNews(main);
        read(page, "1");
        // Showing article 1 again after it was counted must leave the count at 1, which the next
        // assertion checks.
        show(page, "1");
        assertEquals(String.format(PROGRESS, 1), readText(page));
        read(page, "2");
        read(page, "3");
        idleUntil(() -> COMPLETE.equals(readText(page)));

        // opened again (a new process), the screen hears from the replacement that today's reward is claimed
        forgetReading();
        // The same activity is used, but the page found through the pager now reads its state from
        // a new manager.
        NewsFragment again = openNews(main);
        assertEquals(COMPLETE, readText(again));
        show(again, "4");
        idle(200);
        // Another article after the goal pays nothing more: the balance holds only the single
        // 50-coin reward.
        assertEquals(50, mBackend.balance(userId));
    }

    @Test
    public void theNewsScreenTabsItsChannelsAndShowsFeedAds() throws Exception {
        signIn("news-tabs");
        openNews(start(MainActivity.class));
        TabLayout tabs = (TabLayout) view(mFeed, "tab_layout");
        // Eight channels, with the selected tab being 热点.
        assertEquals(8, tabs.getTabCount());
        assertEquals("热点", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        RecyclerView ads = (RecyclerView) view(mFeed, "recycler_view");
        // Feed ads bind asynchronously; the first row's title is read only once the list has a
        // child.
        idleUntil(() -> ads.getChildCount() > 0);
        assertEquals("记账助手", ((TextView) ads.getChildAt(0).findViewById(R.id.bd_title)).getText().toString());
    }

    /** Opens the news screen from the bottom navigation; returns the channel page on screen once loaded. */
    private NewsFragment openNews(MainActivity main) throws Exception {
        ((BottomNavigationView) view(main, "bottom_navigation")).setSelectedItemId(R.id.feed);
        mFeed = startNext();
        // The channel pages live in this pager of the feed activity, not in MainActivity.
        ViewPager pager = (ViewPager) view(mFeed, "pager");
        // Instantiating the current position asks the adapter for the fragment of the visible
        // page, so the test gets the instance the user sees.
        NewsFragment page = (NewsFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // An empty label means the page has not loaded its reading state yet.
        idleUntil(() -> !readText(page).isEmpty());
        return page;
    }

    /** The web view shows the article and the ring runs its time until the page counts it. */
    private void read(NewsFragment page, String id) throws Exception {
        // Capturing the label before the load lets the wait notice any change, whether a new count
        // or the completion message.
        String before = readText(page);
        show(page, id);
        idleUntil(() -> {
            // Each poll moves the virtual clock another 21600 ms so the ring keeps progressing;
            // without advancing, the label would never change and the wait would not end.
            mClock.advanceTimeBy(21600, TimeUnit.MILLISECONDS);
            return !before.equals(readText(page));
        });
    }

    /** The web view reports the article page loaded, as it does once a link is followed. */
    private void show(NewsFragment page, String id) throws Exception {
        WebView web = page.getView().findViewById(R.id.web_view);
        // Must come before loadUrl: it makes the shadow run the WebViewClient's page-started and
        // page-finished callbacks when the URL is loaded.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(mBackend.url() + "news/article?id=" + id);
        // Three rounds of idling and advancing let the load callbacks and whatever timers they
        // schedule run in turn; the final idle flushes what the last advance queued.
        for (int i = 0; i < 3; i++) {
            idle(50);
            mClock.advanceTimeBy(21600, TimeUnit.MILLISECONDS);
        }
        idle(50);
    }

    private static String readText(NewsFragment page) {
        return ((TextView) page.getView().findViewById(R.id.read_text)).getText().toString();
    }

    private static void forgetReading() throws Exception {
        // Reflection reaches the private static field; set works with a null target because the
        // field is static.
        Field field = NewsManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
