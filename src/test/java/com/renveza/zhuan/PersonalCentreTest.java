/*
 * Covers the personal-centre tab of MainActivity and the screens it opens: figures, income
 * records, profile editing, inbox, announcement feedback, help and about. openMain waits until
 * UserConfigManager holds a config before switching to the tab, and tab finds the AboutmeTabLayout
 * fragment by its class-name tag. fromTab taps an entry, takes the intent Robolectric recorded and
 * builds that activity with it, returning the controller so a test can pause, stop or destroy the
 * screen. Data is arranged through mBackend and checked through view texts, toasts, recorded
 * intents and the clipboard.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.bean.home.UserConfigManager;
import com.renveza.zhuan.module.about.AboutmeTabLayout;
import com.renveza.zhuan.module.about.edit_pwd.EditPwdActivity;
import com.renveza.zhuan.module.app_detail.AppDetailActivity;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.wx.bind.WxBindActivity;
import com.renveza.zhuan.utils.RetrofitFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class PersonalCentreTest extends AppHarness {

    @Test
    public void tabShowsFiguresAfterIncomeAndAWithdrawalAndOpensItsPages() throws Exception {
        String uid = signIn("pc-tab");
        Activity main = openMain();
        View tab = tab(main);
        // The tab loads asynchronously, so both the zero total and the user name are awaited.
        idleUntil(() -> "0金币".equals(text(tab, R.id.total)) && "用户pc-tab".equals(text(tab, R.id.name)));
        mBackend.credit(uid, 6000);
        withdraw(uid, "102");
        // After the credit and withdrawal, leaving the tab and coming back is what brings the new
        // figures into view.
        view(main, "home").performClick();
        view(main, "about").performClick();
        idleUntil(() -> "6000金币".equals(text(tab, R.id.total)));
        assertEquals("6000金币", text(tab, R.id.today_money));
        // Exchange reflects the withdrawal made above, while total and today's income still show
        // all 6000.
        assertEquals("5000金币", text(tab, R.id.exchange));
        assertEquals("普通会员", text(tab, R.id.vip_txt));
        assertEquals("v1.0", text(tab, R.id.version));

        tab.findViewById(R.id.jqgl_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is followed by its
        // own read.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("新手教程", web.getStringExtra("NativeWebActivity"));
        assertEquals(mBackend.url() + "page/strategy", web.getStringExtra("Url"));
        tab.findViewById(R.id.comment_layout).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The review entry opens an ACTION_VIEW intent on the backend's app page for the official
        // channel instead of a screen of the app.
        assertEquals(mBackend.url() + "page/app?channel=official", store.getDataString());
        tab.findViewById(R.id.update_layout).performClick();
        idleUntil(() -> "检查更新成功".equals(toast()));
    }

    @Test
    public void incomeRecordsListOwnIncomeAndBothRebateLevels() throws Exception {
        String uid = signIn("pc-income");
        // createUser takes the inviter's spread code, making child an invitee of uid and grand an
        // invitee of child.
        String child = mBackend.createUser("pc-child", "徒弟", mBackend.spreadCode(uid));
        String grand = mBackend.createUser("pc-grand", "徒孙", mBackend.spreadCode(child));
        mBackend.credit(grand, 2000);
        mBackend.credit(uid, 700);
        // The toolbar's right text on the tab opens the income records.
        Activity income = fromTab(openMain(), R.id.toolbar_right_text).get();
        ViewPager pager = (ViewPager) view(income, "pager");
        // One expected row per pager page: own income first, then the two rebate pages; each page
        // must hold exactly one row.
        String[][] rows = {{"[任务奖励] 金币奖励", "+700金币"}, {"[邀请好友] 徒弟", "+300金币"}, {"[任务奖励] 金币奖励", "+100金币"}};
        for (int i = 0; i < 3; i++) {
            // Selecting the page first lets it be laid out before its list is read.
            pager.setCurrentItem(i);
            RecyclerView list = page(pager, i).findViewById(R.id.recycler_view);
            idleUntil(() -> list.getChildCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(rows[i][0], text(list.getChildAt(0), R.id.app_name));
            assertEquals(rows[i][1], text(list.getChildAt(0), R.id.app_price));
        }
    }

    @Test
    public void profileChangeIsSavedAndShownWhenOpenedAgain() throws Exception {
        signIn("pc-profile");
        Activity main = openMain();
        View tab = tab(main);
        idleUntil(() -> "用户pc-profile".equals(text(tab, R.id.name)));
        // Kept as a controller so the edit screen can be destroyed after saving.
        ActivityController<Activity> profile = fromTab(main, R.id.head_layout);
        Activity edit = profile.get();
        assertEquals("用户pc-profile", text(edit, "nickname_et"));
        assertEquals("女", text(edit, "sex_text"));
        assertEquals("2010-01-01", text(edit, "birth_text"));

        view(edit, "sex_layout").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.male).performClick();
        view(edit, "birth_layout").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Four rows on the month wheel and fourteen on the day wheel select the month and day the
        // saved birth date shows.
        drag(sheet.findViewById(R.id.month_wv), 4);
        drag(sheet.findViewById(R.id.day_wv), 14);
        sheet.findViewById(R.id.time_submit).performClick();
        ((EditText) view(edit, "profession_et")).setText("教师");
        view(edit, "toolbar_right_text").performClick();
        idleUntil(() -> "保存成功".equals(toast()));
        assertEquals("1900-05-15", text(edit, "birth_text"));
        // Destroying the edit screen before reopening means the next profile screen is built from
        // the tab's data, not a live instance.
        profile.pause().stop().destroy();

        // The tab passes a UserBean as the ProfileActivity extra; each tap records a new intent,
        // and polling stops once that bean's birth reads 19000515, the saved date as yyyyMMdd.
        idleUntil(() -> {
            tab.findViewById(R.id.head_layout).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return "19000515".equals(((UserBean) next.getSerializableExtra("ProfileActivity")).getBirth());
        });
        // One more tap after the poll records the intent that startNext opens.
        tab.findViewById(R.id.head_layout).performClick();
        Activity again = startNext();
        assertEquals("男", text(again, "sex_text"));
        assertEquals("1900-05-15", text(again, "birth_text"));
        assertEquals("教师", text(again, "profession_et"));
    }

    @Test
    public void mailIsMarkedReadThenTheInboxIsClearedAndShowsEmpty() throws Exception {
        String uid = signIn("pc-inbox");
        mBackend.createUser("pc-pupil", "阿强", mBackend.spreadCode(uid));
        ActivityController<Activity> inbox = fromTab(openMain(), R.id.msg_layout);
        Activity box = inbox.get();
        RecyclerView list = page((ViewPager) view(box, "pager"), 0).findViewById(R.id.recycler_view);
        // Three notices are awaited, the first being the unread new-pupil notice.
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("新徒弟加入", text(list.getChildAt(0), R.id.msg_title));
        assertEquals(R.mipmap.msg_read_no, readIcon(list.getChildAt(0)));

        View title = list.getChildAt(0).findViewById(R.id.msg_title);
        // Climbs from the title to the first ancestor with a click listener, the view that handles
        // a tap on the row.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        idleUntil(() -> readIcon(list.getChildAt(0)) == R.mipmap.msg_read_yes);
        // The inbox is paused and stopped as if the detail covered it, and resumed once the detail
        // has been checked.
        inbox.pause().stop();
        Activity detail = startNext();
        assertEquals("新徒弟加入", text(detail, "title"));
        assertEquals("阿强填写了你的邀请码，成为你的徒弟。", text(detail, "content"));
        inbox.restart().resume();

        // Clearing leaves one row; a second clear has nothing left to remove and only toasts.
        view(box, "toolbar_right_text").performClick();
        idleUntil(() -> list.getChildCount() == 1);
        view(box, "toolbar_right_text").performClick();
        idleUntil(() -> "没有可清空的通知".equals(toast()));
    }

    @Test
    public void feedbackOnAnAnnouncementIsStoredAndAnEmptyOneIsNotSent() throws Exception {
        String uid = signIn("pc-feedback");
        Activity box = fromTab(openMain(), R.id.msg_layout).get();
        ViewPager pager = (ViewPager) view(box, "pager");
        pager.setCurrentItem(1);
        // On the announcements page the toolbar action is blank.
        assertEquals("", text(box, "toolbar_right_text"));
        RecyclerView list = page(pager, 1).findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Activity detail = startNext();
        assertEquals("邀请活动上线", text(detail, "title"));

        // feedback_controller opens the form; sending with the field empty stores nothing, checked
        // after a fixed idle.
        view(detail, "feedback_controller").performClick();
        view(detail, "feedback_btn").performClick();
        idle(300);
        assertEquals(Collections.emptyList(), mBackend.feedback(uid));
        ((EditText) view(detail, "feedback_et")).setText("希望多些活动");
        view(detail, "feedback_btn").performClick();
        idleUntil(() -> "反馈成功".equals(toast()));
        assertEquals(Arrays.asList("希望多些活动"), mBackend.feedback(uid));
        // A successful send also clears the input.
        assertEquals("", text(detail, "feedback_et"));
    }

    @Test
    public void helpListsTheQuestionsAndCopiesTheBareQqNumber() throws Exception {
        signIn("pc-help");
        Activity help = fromTab(openMain(), R.id.toolbar_left_layout).get();
        idleUntil(() -> "在线时间：9:00-18:00".equals(text(help, "online_time")));
        // The displayed service number differs from what the group_qq_layout tap copies: the
        // clipboard must get 12345678.
        assertEquals("87654321(点击复制)", text(help, "service_qq"));
        ExpandableListView questions = (ExpandableListView) view(help, "list_view");
        // Three question groups; the first child of group 2 is the coin-to-yuan answer.
        assertEquals(3, questions.getExpandableListAdapter().getGroupCount());
        assertEquals("1000金币等于1元。", questions.getExpandableListAdapter().getChild(2, 0));
        view(help, "group_qq_layout").performClick();
        assertEquals("复制成功", toast());
        assertEquals("12345678", clipboard());
    }

    @Test
    public void aboutShowsTheContactsAndCopiesOneOnTap() throws Exception {
        signIn("pc-about");
        Activity about = fromTab(openMain(), R.id.about_layout).get();
        ViewGroup rows = (ViewGroup) view(about, "content_layout");
        // Contact rows are added asynchronously; the loop taps only the row whose key is 客服QQ.
        idleUntil(() -> rows.getChildCount() == 3);
        assertEquals("版本: v1.0", text(about, "version"));
        assertEquals("动动手指赚零花", text(about, "slogan"));
        for (int i = 0; i < 3; i++) {
            if ("客服QQ".equals(text(rows.getChildAt(i), R.id.key))) {
                assertEquals("87654321(点击复制)", text(rows.getChildAt(i), R.id.value));
                rows.getChildAt(i).performClick();
            }
        }
        // The copied value drops the (点击复制) suffix shown in the row.
        assertEquals("87654321", clipboard());
    }

    @Test
    public void formOnlyScreensOpenWithTheirLayouts() throws Exception {
        // Nothing in the app launches these three.
        Activity pwd = start(EditPwdActivity.class);
        // Each screen is built directly; only its title and one form field being shown are
        // checked.
        assertEquals("修改密码", text(pwd, "toolbar_center_text"));
        assertTrue(view(pwd, "re_new_et").isShown());
        Activity wx = start(WxBindActivity.class);
        assertEquals("关注微信", text(wx, "toolbar_center_text"));
        assertTrue(view(wx, "wx_submit").isShown());
        Activity detail = start(AppDetailActivity.class);
        assertEquals("应用详情", text(detail, "toolbar_center_text"));
        assertTrue(view(detail, "app_download").isShown());
    }

    /** MainActivity on the personal-centre tab, once the home tab has loaded the config. */
    private Activity openMain() throws Exception {
        Activity main = start(MainActivity.class);
        // The config must be present before switching, then the tab is polled until its fragment
        // has been added.
        idleUntil(() -> UserConfigManager.getInstance().getUserConfigBean() != null);
        view(main, "about").performClick();
        idleUntil(() -> tab(main) != null);
        return main;
    }

    private static View tab(Activity main) {
        // Found by its class-name tag; null until added, which lets callers poll for it.
        AboutmeTabLayout tab = (AboutmeTabLayout) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(AboutmeTabLayout.class.getName());
        return tab == null ? null : tab.getView();
    }

    /** Taps an entry of the tab and starts the screen it asks for. */
    private static ActivityController<Activity> fromTab(Activity main, int id) throws Exception {
        tab(main).findViewById(id).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity class named in the recorded intent is built with that same intent, so the
        // extras the tab put in reach it; setup brings it to resumed and visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity((Class<Activity>) cls, intent).setup();
    }

    private static View page(ViewPager pager, int position) {
        // Takes the adapter's fragment for the position and returns its view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static int readIcon(View row) {
        // getCreatedFromResId gives the drawable's resource id, so read and unread icons compare
        // as mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.msg_read)).getDrawable()).getCreatedFromResId();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails if nothing has been copied yet, so callers copy first.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Drags a wheel up by whole rows, slowly enough that it does not fling. */
    private static void drag(View wheel, int rows) {
        // One wheel row is taken as 2.5 times 12sp in pixels; at a scale of 1 that is 30 px, so 4
        // rows start the touch at y = 130 and drag it up to 10.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, wheel.getResources().getDisplayMetrics()) * 2.5f;
        long t = SystemClock.uptimeMillis();
        float y = 10 + rows * row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Spreading the moves over 1000 ms keeps the speed low, so the wheel settles by distance
        // instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Binds a phone and WeChat id, follows the account and withdraws a tier, as the withdraw screens do. */
    private void withdraw(String uid, String originId) {
        IApi api = RetrofitFactory.getRetrofit().create(IApi.class);
        // blockingFirst waits for each call; the code sent here is then read from the backend to
        // bind the phone and WeChat id, and the withdrawal must answer errno 0.
        api.sendCode("13800000000", null).blockingFirst();
        api.contactModify("13800000000", mBackend.smsCode("13800000000"), "wx-pc", null).blockingFirst();
        mBackend.follow(uid);
        assertEquals(0, api.applyWithDraw("webchat", 2, originId).blockingFirst().getErrno());
    }
}
