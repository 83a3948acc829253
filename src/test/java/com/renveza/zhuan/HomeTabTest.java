/*
 * Checks the home tab of the main screen against the backend replacement: the header's figures,
 * binding an inviter code, the daily share, the first-login red packet, the pop-ups shown on start
 * and the entries that open other screens. Each test signs in, opens MainActivity through openHome
 * and then polls with idleUntil for answers that arrive later. openHome returns only once the
 * header shows that user's nickname. row scrolls the list one position at a time so that rows off
 * screen get bound before their texts are searched. popup searches the windows of the showing
 * dialogs for a view of a given class.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.module.app_sign.AppSignActivity;
import com.renveza.zhuan.module.extension.task_third.ExtensionTdActivity;
import com.renveza.zhuan.module.home.HomeAppActivity;
import com.renveza.zhuan.module.home.HomeChouView;
import com.renveza.zhuan.module.home.HomeDialogView;
import com.renveza.zhuan.module.home.HomeHongView;
import com.renveza.zhuan.module.home.HomeTabLayout;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.new_weal.HuodongActivity;
import com.renveza.zhuan.module.new_weal.NewWealActivity;
import com.renveza.zhuan.module.web.NativeWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Issue 5: the home tab, its header, its rows and its pop-ups. */
public class HomeTabTest extends AppHarness {

    @Test
    public void homeShowsTheUsersFiguresAndTheRowsAndRefreshShowsTheNewBalance() throws Exception {
        String userId = signIn("home-feed");
        mBackend.credit(userId, 500);
        Activity main = openHome("home-feed");
        // The 500 credited shows as balance, total and today's income alike, because so far it is
        // the user's only income.
        idleUntil(() -> "余额 500金币".equals(text(main, "cur_amount")));
        assertEquals("累计收入 500", text(main, "total"));
        assertEquals("今日收入 500", text(main, "today_amount"));
        // Section headers and task rows are found by their exact text, scrolling as needed; row
        // throws if nothing matches.
        assertNotNull(row(main, "高价任务"));
        assertNotNull(row(main, "[高价]注册记账本App"));
        assertNotNull(row(main, "[高价]体验阅读App"));
        assertNotNull(row(main, "推荐好友"));

        // The fragment's onRefresh is called directly, and the header must then show 500 + 300 =
        // 800.
        mBackend.credit(userId, 300);
        ((HomeTabLayout) ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag(HomeTabLayout.class.getName())).onRefresh();
        idleUntil(() -> "余额 800金币".equals(text(main, "cur_amount")));
    }

    @Test
    public void bindingAnInviterCodeFromTheHeaderShowsTheReplacementsAnswer() throws Exception {
        String userId = signIn("home-bind");
        Activity main = openHome("home-bind");
        // The bind entry becomes visible only after the user info has loaded; an unknown code then
        // gets the backend's not-found answer.
        idleUntil(() -> view(main, "bind_layout").getVisibility() == View.VISIBLE);
        ((EditText) view(main, "bind_et")).setText("NOPE00");
        view(main, "bind_btn").performClick();
        idleUntil(() -> "邀请码不存在".equals(toast()));

        ((EditText) view(main, "bind_et")).setText(mBackend.spreadCode(mBackend.userId("seed-openid-1")));
        // The seed user's spread code is valid: binding pays 200 coins, the header shows them, and
        // the entry is hidden.
        view(main, "bind_btn").performClick();
        idleUntil(() -> "余额 200金币".equals(text(main, "cur_amount")));
        assertEquals(View.GONE, view(main, "bind_layout").getVisibility());
        assertEquals(200, mBackend.balance(userId));
    }

    @Test
    public void theDailyShareTaskPaysOncePerDay() throws Exception {
        String userId = signIn("home-share");
        Activity main = openHome("home-share");
        // The first share of the day pays 20 coins; the second gets the already-claimed toast, and
        // the balance stays at 20.
        view(main, "share").performClick();
        idleUntil(() -> "分享成功，奖励+20金币".equals(toast()) && "余额 20金币".equals(text(main, "cur_amount")));
        assertEquals(20, mBackend.balance(userId));

        view(main, "share").performClick();
        idleUntil(() -> "今日分享奖励已领取".equals(toast()));
        assertEquals(20, mBackend.balance(userId));
    }

    @Test
    public void aShareSignedWithAnotherUnionidIsRefused() throws Exception {
        String userId = signIn("home-forged");
        // The user map is replaced by one that holds only another unionid, so the share is signed
        // with it; the backend refuses it with a signature error and pays nothing.
        Map<String, String> forged = new HashMap<>();
        forged.put("unionid", "union-someone-else");
        LoginManager.getInstance().setUserMap(forged);
        Activity main = openHome("home-forged");
        view(main, "share").performClick();
        idleUntil(() -> "签名错误".equals(toast()));
        assertEquals(0, mBackend.balance(userId));
    }

    @Test
    public void theFirstLoginRedPacketOpensToItsAmount() throws Exception {
        String userId = signIn("home-packet");
        Activity main = openHome("home-packet");
        // popup waits for the dialog that holds a HomeHongView; clicking chai opens it to 100, and
        // 100 coins are credited.
        View packet = popup(HomeHongView.class);
        packet.findViewById(R.id.chai).performClick();
        idleUntil(() -> "100".equals(((TextView) packet.findViewById(R.id.res_ward)).getText().toString())
                && "余额 100金币".equals(text(main, "cur_amount")));
        assertEquals(100, mBackend.balance(userId));
    }

    @Test
    public void dailyLotteryAndForcedUpdatePopupsOpenTheirPages() throws Exception {
        // mChouShow is static, so its value carries over between tests in one process; setting it
        // to false lets the lottery pop-up show here.
        HomeTabLayout.mChouShow = false;
        // Version 1.1 is registered as a forced release, so an update dialog shows on start as
        // well.
        mBackend.release("1.1", true);
        signIn("home-popups");
        openHome("home-popups");
        // The daily pop-up is kept so it can be closed at the end.
        View daily = popup(HomeDialogView.class);
        popup(HomeChouView.class).findViewById(R.id.choujiang).performClick();
        Intent lottery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NativeWebActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals("抽奖活动", lottery.getStringExtra("NativeWebActivity"));

        // Of all dialogs shown, the last one that is a MaterialDialog and is still showing is
        // taken as the update dialog.
        MaterialDialog update = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) update = (MaterialDialog) dialog;
        }
        assertEquals("更新升级", update.getTitleView().getText().toString());
        update.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button starts a VIEW intent for the backend's app page.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(mBackend.url() + "page/app", browser.getDataString());

        daily.findViewById(R.id.close).performClick();
        // The close click takes effect only after a short idle.
        idle(50);
        assertEquals(false, daily.isShown());
    }

    @Test
    public void headerEntriesAndSectionRowsOpenTheirScreens() throws Exception {
        signIn("home-entries");
        Activity main = openHome("home-entries");
        assertOpens(view(main, "new_weal"), NewWealActivity.class);
        assertOpens(view(main, "home_app"), HomeAppActivity.class);
        assertOpens(view(main, "app_sign"), AppSignActivity.class);
        assertOpens(row(main, "高价任务"), ExtensionTdActivity.class);
        assertOpens(row(main, "推荐好友"), HuodongActivity.class);
    }

    private Activity openHome(String openid) throws Exception {
        Activity main = start(MainActivity.class);
        // The nickname reads 用户 followed by the openid, which shows this user's info has loaded;
        // until then the view may not exist yet.
        idleUntil(() -> view(main, "nickname") != null && ("用户" + openid).equals(text(main, "nickname")));
        return main;
    }

    private static void assertOpens(View entry, Class<? extends Activity> screen) throws Exception {
        entry.performClick();
        Activity opened = startNext();
        assertEquals(screen, opened.getClass());
        // The opened screen is finished so it doesn't stay on top for the next entry.
        opened.finish();
    }

    /** The home row that shows this text, scrolled into view. */
    private static View row(Activity main, String text) throws Exception {
        RecyclerView list = (RecyclerView) view(main, "recycler_view");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows near the visible area are bound, so each position is scrolled to and given
            // 20 ms to lay out before its holder is read.
            list.scrollToPosition(i);
            idle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) return holder.itemView;
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        // Depth-first: the view matches if it is a TextView with exactly this text, otherwise if
        // any descendant matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The pop-up of that view class once it shows. */
    private static <T extends View> T popup(Class<T> cls) throws Exception {
        // A one-slot array carries the result out of the lambda; later matches overwrite earlier
        // ones, so the last showing dialog with such a view wins.
        final Object[] found = new Object[1];
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View v = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), cls) : null;
                if (v != null) found[0] = v;
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    private static View find(View view, Class<?> cls) {
        // The view itself is checked before its children, depth-first, and null is returned when
        // nothing matches.
        if (cls.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View v = find(((ViewGroup) view).getChildAt(i), cls);
            if (v != null) return v;
        }
        return null;
    }

}
