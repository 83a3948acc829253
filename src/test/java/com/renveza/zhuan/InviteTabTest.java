/*
 * Exercises the invite tab and the ranking and record screens it opens. Invited users are created
 * through the backend replacement by passing the inviter's spread code. openTab starts
 * MainActivity, switches to the tab and waits until the invite code shows, which marks the invite
 * data as loaded. page reaches the list on a pager page through the child fragments of the
 * fragment in R.id.container. row reads laid-out children by index, not by adapter position, so
 * idleUntilRows waits until both the adapter's count and the list's laid-out children reach the
 * number needed.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.role.RoleTabLayout;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteTabTest extends AppHarness {

    /** Starts the main screen, opens the invite tab through the bottom navigation; the tab's view. */
    private View openTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        view(main, "role").performClick();
        // The 50 ms idle lets the fragment transaction run, so the tag lookup finds the tab.
        idle(50);
        final View tab = main.getSupportFragmentManager().findFragmentByTag(RoleTabLayout.class.getName()).getView();
        idleUntil(() -> text(tab, R.id.invite_code).length() > 0);
        return tab;
    }

    private static String row(RecyclerView list, int index, int id) {
        // index counts laid-out children, so it equals the adapter position only while the list is
        // at its top.
        return text(list.getChildAt(index), id);
    }

    /** The list of the pager's page at index (pages are added in order). */
    private static RecyclerView page(Activity activity, int index) {
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        return host.getChildFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    private static void idleUntilRows(final RecyclerView list, final int rows) throws Exception {
        // Both counts are required because the adapter can hold rows that are not yet laid out as
        // children.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows && list.getChildCount() >= rows);
    }

    @Test
    public void tabShowsTheInviteAndItsRebateCopiesTheCodeAndOpensTheRulePages() throws Exception {
        String a = signIn("inv-a");
        String b = mBackend.createUser("inv-b", "小刚", mBackend.spreadCode(a));
        // b joins under a's code and earns 1000, and a's rebate is 400 of it: one first-level
        // invite worth 400, and none at the second level.
        mBackend.credit(b, 1000);
        final View tab = openTab();
        assertEquals("1人", text(tab, R.id.invite_number));
        assertEquals("400金币", text(tab, R.id.invite_total));
        assertEquals("1人(400金币)", text(tab, R.id.xia_number));
        assertEquals("0人(0金币)", text(tab, R.id.xia2_total));
        assertEquals(mBackend.spreadCode(a), text(tab, R.id.invite_code));
        // A drawable in mycode shows that the code image was set.
        assertNotNull(((ImageView) tab.findViewById(R.id.mycode)).getDrawable());

        // Clicking the code layout copies the code to the clipboard and toasts.
        tab.findViewById(R.id.invite_code_layout).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) tab.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mBackend.spreadCode(a), cm.getPrimaryClip().getItemAt(0).getText().toString());

        tab.findViewById(R.id.jiang_rule).performClick();
        Activity rule = startNext();
        assertEquals("奖励规则", text(rule, "toolbar_center_text"));
        // category starts an activity whose Url extra is the backend's invite help page.
        tab.findViewById(R.id.category).performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mBackend.url() + "page/invite_help", guide.getStringExtra("Url"));
    }

    @Test
    public void shareSheetSharesThePosterAndALongPressSavesTheCode() throws Exception {
        signIn("inv-share");
        final View tab = openTab();
        // The list is cleared so that index 0 is this test's share.
        ShareAction.sShared.clear();
        tab.findViewById(R.id.invite).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.invite_wx).performClick();
        // The sheet closes on the choice, before the share is recorded.
        assertFalse(sheet.isShowing());
        idleUntil(() -> !ShareAction.sShared.isEmpty());
        assertEquals("WEIXIN image", ShareAction.sShared.get(0));

        tab.findViewById(R.id.mycode).performLongClick();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the long-press list saves the poster, and the toast ends with the saved file's
        // path.
        shadowOf(save).clickOnItem(0);
        idleUntil(() -> toast() != null && toast().startsWith("图片保存成功"));
        Matcher m = Pattern.compile("图片保存成功！  (.+)").matcher(toast());
        assertTrue(m.matches());
        // The poster: the invite image (480 x 800) with the QR code drawn on it.
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded; a height of 800 shows that the full invite image was saved,
        // not the code alone.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(m.group(1), size);
        assertEquals(800, size.outHeight);

        // with the invite info not loaded (no network), a share says it failed
        pointAppAt(UNREACHABLE);
        // With the app pointed at an unreachable address, this fresh screen's tab never loads the
        // invite info, so sharing from it must fail.
        MainActivity offline = start(MainActivity.class);
        view(offline, "role").performClick();
        idle(50);
        View offlineTab = offline.getSupportFragmentManager().findFragmentByTag(RoleTabLayout.class.getName()).getView();
        offlineTab.findViewById(R.id.invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invite_wx).performClick();
        idleUntil(() -> toasts().contains("分享失败"));
        // Still one entry, so the failed share recorded nothing.
        assertEquals(1, ShareAction.sShared.size());
    }

    @Test
    public void bindingACodeShowsTheAwardAndHidesTheEntry() throws Exception {
        signIn("inv-bind");
        final View tab = openTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.bind_my).getVisibility());
        tab.findViewById(R.id.bind_my).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final EditText code = dialog.findViewById(R.id.bind_et);
        // An empty code sends nothing: the packet does not start turning.
        dialog.findViewById(R.id.chai).performClick();
        // No animation on chai after clicking with an empty code.
        assertNull(dialog.findViewById(R.id.chai).getAnimation());

        code.setText("NOPE99");
        dialog.findViewById(R.id.chai).performClick();
        idleUntil(() -> "邀请码不存在".equals(toast()));

        // The seed user's code is valid: the packet must open to 200, and bind_my must disappear
        // from the tab.
        code.setText(mBackend.spreadCode(mBackend.userId("seed-openid-1")));
        dialog.findViewById(R.id.chai).performClick();
        final TextView award = dialog.findViewById(R.id.res_ward);
        // Each poll advances the main looper's clock by 100 ms so the delayed opening can run.
        idleUntil(() -> {
            // The packet opens 300 ms after the answer, on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "200".equals(award.getText().toString()) && tab.findViewById(R.id.bind_my).getVisibility() == View.GONE;
        });
    }

    @Test
    public void rankingsListTheWeeksIncomeAndInvitesWithMyRank() throws Exception {
        String a = signIn("inv-rank");
        String b = mBackend.createUser("inv-rank-b", "小刚", mBackend.spreadCode(a));
        mBackend.createUser("inv-rank-c", "小丽", mBackend.spreadCode(a));
        // a invites b and c, and b earns 5000; the income list has five rows, with this user
        // fourth.
        mBackend.credit(b, 5000);
        View tab = openTab();
        tab.findViewById(R.id.toolbar_left_layout).performClick();
        final Activity rank = startNext();
        RecyclerView income = page(rank, 0);
        idleUntilRows(income, 5);
        // 小明 8600, 小刚 5200, 小红 3200, this user 300 + 300 bonus + 500 rebate, 小丽 200.
        assertEquals("小刚", row(income, 1, R.id.rank_name));
        assertEquals("5200金币", row(income, 1, R.id.rank_total));
        assertEquals("用户inv-rank", row(income, 3, R.id.rank_name));
        // my_rank is polled because it may fill after the rows.
        idleUntil(() -> text(rank, "my_rank").equals("我的排名：4"));

        ((ViewPager) view(rank, "pager")).setCurrentItem(1);
        // The second page ranks by invites, so with two invites this user is first, ahead of 小明.
        RecyclerView invites = page(rank, 1);
        idleUntilRows(invites, 2);
        assertEquals("用户inv-rank", row(invites, 0, R.id.rank_name));
        assertEquals("2人", row(invites, 0, R.id.rank_total));
        assertEquals("小明", row(invites, 1, R.id.rank_name));
        assertEquals("我的排名：1", text(rank, "my_rank"));
        assertEquals("推广人数", text(rank, "total"));
    }

    @Test
    public void recordsShowTheInvitedUsersByLevel() throws Exception {
        String a = signIn("inv-rec");
        String b = mBackend.createUser("inv-rec-b", "小刚", mBackend.spreadCode(a));
        // c joins under b's code, so for a, b is first level and c second level.
        mBackend.createUser("inv-rec-c", "小丽", mBackend.spreadCode(b));
        mBackend.credit(b, 1000);
        View tab = openTab();
        tab.findViewById(R.id.toolbar_right_text).performClick();
        Activity records = startNext();
        RecyclerView level1 = page(records, 0);
        idleUntilRows(level1, 1);
        assertEquals("小刚", row(level1, 0, R.id.invite_name));
        // b's 1000 credit reads as 1200 here, just as the 5000 credited in the ranking test reads
        // 5200.
        assertEquals("ta已赚:1200金币", row(level1, 0, R.id.invite_app_price));
        RecyclerView level2 = page(records, 1);
        idleUntilRows(level2, 1);
        assertEquals("小丽", row(level2, 0, R.id.invite_name));
    }
}
