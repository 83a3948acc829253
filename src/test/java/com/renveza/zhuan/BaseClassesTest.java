/*
 * Checks whole screens on top of AppHarness: a web screen's toolbar and loaded page, the rank list
 * filled from the test backend, a toast when the server cannot be reached, and a broadcast
 * carrying LogoutReceiver's action.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renveza.zhuan.module.rank.RankActivity;
import com.renveza.zhuan.module.web.NativeWebActivity;
import com.renveza.zhuan.receiver.LogoutReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BaseClassesTest extends AppHarness {

    @Test
    public void backActivityShowsTitleAndItsFragmentsPageAndLeftClickCloses() throws Exception {
        NativeWebActivity.launch(RuntimeEnvironment.getApplication(), "新手教程", mBackend.url() + "page/app");
        // launch only asks the application to start the activity, so startNext builds the activity
        // from the intent that was recorded.
        Activity web = startNext();
        assertEquals("新手教程", text(web, "toolbar_center_text"));
        assertEquals("返回  关闭", text(web, "toolbar_left_text"));
        android.webkit.WebView page = (android.webkit.WebView) view(web, "web_view");
        assertEquals(mBackend.url() + "page/app", shadowOf(page).getLastLoadedUrl());
        view(web, "toolbar_left_layout").performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void listFragmentShowsTheRowsItsPresenterHandsIt() throws Exception {
        signIn("base-list");
        Activity rank = start(RankActivity.class);
        final RecyclerView list = (RecyclerView) view(rank, "recycler_view");
        // Waits for rows from the backend, and for the first row to be laid out so that
        // getChildAt(0) exists.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.rank_name);
        assertEquals("小明", name.getText().toString());
        assertEquals("返回", text(rank, "toolbar_left_text"));
        view(rank, "toolbar_left_layout").performClick();
        assertTrue(rank.isFinishing());
    }

    @Test
    public void aServerThatCannotBeReachedShowsANetworkError() throws Exception {
        signIn("base-offline");
        // Signing in still uses the test backend. Only the requests made after this line, those of
        // the rank screen, go to the port where nothing listens.
        pointAppAt(UNREACHABLE);
        start(RankActivity.class);
        idleUntil(() -> "网络错误".equals(toast()));
    }

    @Test
    public void errnoFiveSendsTheLogoutBroadcast() throws Exception {
        // Starts without signing in, then waits, up to idleUntil's ten seconds, for any sent
        // broadcast whose action is LogoutReceiver.FILTER.
        start(RankActivity.class);
        idleUntil(() -> {
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (LogoutReceiver.FILTER.equals(intent.getAction())) return true;
            }
            return false;
        });
    }
}
