/*
 * Drives the withdrawal screens end to end under Robolectric, against the backend replacement that
 * the harness exposes as mBackend. Each test signs in, seeds coins through mBackend and then
 * reaches a screen by starting it or by clicking through. Every step that waits on a server answer
 * is polled with idleUntil. Assertions read toasts, view texts and the backend's own balance, so
 * what the app shows and what the server recorded are checked together. pickTier and row find tier
 * rows by adapter position, and a row exists only after the RecyclerView has laid it out.
 */
package com.renveza.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.module.exchange.ExchangeTabLayout;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.new_weal.HuodongActivity;
import com.renveza.zhuan.module.wx.withdraw.WithdrawActivity;
import com.renveza.zhuan.utils.RetrofitFactory;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Backend;

public class ExchangeTest extends AppHarness {

    /** Exchange tab → 提现: the contact form (send code, save), then a tier withdrawn; balance and records follow. */
    @Test
    public void withdrawsFromTheExchangeTabAfterCompletingContactInfo() throws Exception {
        // before is read from the backend after the credit and the follow rather than taken as
        // 6000, so any coins the account already holds count too; every later balance check is
        // relative to it.
        String uid = signIn("ex-1");
        mBackend.credit(uid, 6000);
        // The account is marked as followed because the server checks this before it pays a
        // withdrawal; the refusal test leaves this step out to get errno 70.
        mBackend.follow(uid);
        final int before = mBackend.balance(uid);
        final MainActivity main = start(MainActivity.class);
        view(main, "exchange").performClick();
        // The exchange fragment is created only after the click, so its view is polled for before
        // it is used.
        idleUntil(() -> exchangeTab(main) != null);
        final View tab = exchangeTab(main);
        // The balance field is filled by a request, so the test waits until it equals before
        // instead of reading it once.
        idleUntil(() -> text(tab, R.id.cur_amount).equals(String.valueOf(before)));

        tab.findViewById(R.id.withdraw).performClick();
        final Activity withdraw = startNext();
        // Tier 1 is the 5000-coin tier (its tip is 5000 coins for 5 yuan), and the 6000 credited
        // covers it.
        pickTier(withdraw, "recycler_view_normal", 1);
        idleUntil(() -> text(withdraw, "tips2").equals("满5000金币可提现5元"));
        // With no contact info saved yet, the withdraw button opens a dialog, and its positive
        // button leads to the contact form that is started next.
        view(withdraw, "withdraw_btn").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.possitive_btn).performClick();

        final Activity contact = startNext();
        // Asking for a code with the phone field empty is refused on the spot with a toast asking
        // for the number.
        view(contact, "modify_send_code").performClick();
        assertEquals("请输入手机号", toast());
        ((EditText) view(contact, "modify_phone")).setText("13800000001");
        view(contact, "modify_send_code").performClick();
        // The countdown text shows that the code request went through; mBackend.smsCode then hands
        // back the code the backend issued for that number, so the form is filled as a real user
        // would fill it.
        idleUntil(() -> text(contact, "modify_send_code").endsWith("秒后重新获取"));
        ((EditText) view(contact, "modify_code")).setText(mBackend.smsCode("13800000001"));
        ((EditText) view(contact, "modify_webchat")).setText("wx_ex1");
        // The current adapter is kept so the test can tell when the withdraw screen reloads after
        // the save, and the second pick then lands on the rebuilt list.
        final RecyclerView.Adapter<?> shown = ((RecyclerView) view(withdraw, "recycler_view_normal")).getAdapter();
        view(contact, "modify_save").performClick();
        idleUntil(() -> contact.isFinishing());
        assertEquals("保存成功", toast());
        idleUntil(() -> ((RecyclerView) view(withdraw, "recycler_view_normal")).getAdapter() != shown);

        // The tier is picked again on the rebuilt list before withdrawing.
        pickTier(withdraw, "recycler_view_normal", 1);
        view(withdraw, "withdraw_btn").performClick();
        idleUntil(() -> withdraw.isFinishing());
        assertEquals("提现成功", toast());
        // The figures must be before minus the 5000-coin tier, e.g. 6000 → 1000 if nothing else
        // was held, and the amount line counts the coins withdrawn.
        idleUntil(() -> text(tab, R.id.cur_amount).equals(String.valueOf(before - 5000)));
        assertEquals("已提现 5000 金币", text(tab, R.id.amount));

        tab.findViewById(R.id.exchange_record).performClick();
        final Activity records = startNext();
        idleUntil(() -> row(records, "recycler_view", 0) != null);
        View row = row(records, "recycler_view", 0);
        // Row 0 is the withdrawal just made, and it still shows the review state.
        assertEquals("(5000个金币兑换5元)", text(row, R.id.exchange_amount));
        assertEquals("审核中", text(row, R.id.exchange_state));
    }

    /** No tier picked, a tier above the balance, and the server's errno 70 (account not followed). */
    @Test
    public void withdrawRefusalsGiveTheCodesMessages() throws Exception {
        String uid = signIn("ex-2");
        mBackend.credit(uid, 1500);
        // Contact info is saved straight through the API (send a code, then modify it with the
        // code the backend issued), so the withdraw button goes to the server and skips the
        // contact dialog; blockingFirst waits for each answer, and follow is never called.
        IApi api = RetrofitFactory.getRetrofit().create(IApi.class);
        api.sendCode("13800000002", null).blockingFirst();
        api.contactModify("13800000002", mBackend.smsCode("13800000002"), "wx_ex2", null).blockingFirst();
        final int before = mBackend.balance(uid);
        final Activity withdraw = start(WithdrawActivity.class);
        // Waiting for row 1 makes sure the tier list has loaded before the first click.
        idleUntil(() -> row(withdraw, "recycler_view_normal", 1) != null);

        view(withdraw, "withdraw_btn").performClick();
        assertEquals("请选择提现金额", toast());
        // Tier 1 costs 5000 coins against about 1500, so the pick is refused with a balance toast
        // and is not kept: the next click asks for an amount again.
        pickTier(withdraw, "recycler_view_normal", 1);
        idleUntil(() -> "余额必须大于提现额度".equals(toast()));
        view(withdraw, "withdraw_btn").performClick();
        assertEquals("请选择提现金额", toast());

        // Tier 0 is the one-time 1-yuan newcomer tier, which fits the balance, so the request
        // reaches the server, and the server answers errno 70.
        pickTier(withdraw, "recycler_view_normal", 0);
        idleUntil(() -> text(withdraw, "tips2").equals("新人首提1元，仅限一次"));
        view(withdraw, "withdraw_btn").performClick();
        idleUntil(() -> "请先关注公众号".equals(toast()));
        // On that answer the app starts an activity whose data is the follow image URL; the
        // balance check then shows nothing was taken.
        Intent follow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://app.example/assets/img/guanzhu.png", follow.getDataString());
        assertEquals(before, mBackend.balance(uid));
    }

    /** 新手福利 from the home header: progress, the unfinished claim, the share task advancing, the follow task. */
    @Test
    public void newUserWelfareShowsProgressAndTheShareAdvancesIt() throws Exception {
        String uid = signIn("ex-3");
        final MainActivity main = start(MainActivity.class);
        idleUntil(() -> view(main, "new_weal") != null);
        view(main, "new_weal").performClick();
        final Activity weal = startNext();
        // text2 tracks the share task, and it starts at 0/1 like text1.
        idleUntil(() -> text(weal, "text2").equals("0/1"));
        assertEquals("0/1", text(weal, "text1"));
        assertEquals("分享到朋友圈1次", text(weal, "task2_title"));

        // Claiming the packet before the tasks are done is refused with a toast.
        view(weal, "get_hb").performClick();
        assertEquals("完成以上任务即可领取红包", toast());

        final int before = mBackend.balance(uid);
        // The share is recorded in ShareAction.sShared as an entry that begins with its platform
        // name, and the backend pays 20 coins for it.
        view(weal, "task2_btn").performClick();
        idleUntil(() -> text(weal, "text2").equals("1/1"));
        assertTrue(ShareAction.sShared.get(ShareAction.sShared.size() - 1).startsWith("WEIXIN_CIRCLE"));
        assertEquals(before + 20, mBackend.balance(uid));

        // The follow task starts two activities in order, the contact form and then the follow
        // image URL; each getNextStartedActivity call takes the next one.
        view(weal, "task3_btn").performClick();
        assertEquals("com.renveza.zhuan.module.wx.info.ContactModifyActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://app.example/assets/img/guanzhu.png",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** 邀请活动: the tiers unlocked by invites, the withdraw button and the share poster. */
    @Test
    public void inviteCampaignShowsItsTiersAndShares() throws Exception {
        String uid = signIn("ex-4");
        mBackend.credit(uid, 2500);
        // A single user created with this user's spread code counts as one invite: enough to make
        // the 2-yuan tier withdrawable, while the 3-yuan tier stays inactive.
        mBackend.createUser("ex-4-friend", "好友", mBackend.spreadCode(uid));
        final Activity huodong = start(HuodongActivity.class);
        idleUntil(() -> text(huodong, "huodong1st").equals("可提现"));
        assertEquals("2元", text(huodong, "huodong1"));
        assertEquals("3元", text(huodong, "huodong2"));
        assertEquals("未激活", text(huodong, "huodong2st"));

        view(huodong, "lingqu").performClick();
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The list size before sharing marks the index where the new share entry will land.
        final int shares = ShareAction.sShared.size();
        // the poster needs the invite data, which loads beside the tiers: until then sharing fails
        idleUntil(() -> {
            // Each attempt reopens the sheet, clicks the WeChat target and idles 100 ms, until an
            // attempt is recorded.
            view(huodong, "copy").performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.invite_wx).performClick();
            idle(100);
            return ShareAction.sShared.size() > shares;
        });
        // The first entry added after the mark must be a WeChat share.
        assertTrue(ShareAction.sShared.get(shares).startsWith("WEIXIN "));
    }

    /** A detail that lacks one kind of tier: the other kind is still shown and picked. */
    @Test
    public void aDetailWithOneKindOfTierOnlyStillPicksIt() throws Exception {
        String uid = signIn("ex-5");
        mBackend.credit(uid, 2500);
        // Backend keeps its answers in the private JsonObject field mData, and reflection reaches
        // its withdraw section so the tier arrays can be edited in place; the next screen loaded
        // shows the edit, as the tip checks prove.
        Field data = Backend.class.getDeclaredField("mData");
        data.setAccessible(true);
        JsonObject tiers = ((JsonObject) data.get(mBackend)).getAsJsonObject("withdraw");
        // The active array is set aside so it can be put back for the second screen.
        JsonArray active = tiers.getAsJsonArray("active");
        tiers.add("active", new JsonArray());
        final Activity normalOnly = start(WithdrawActivity.class);
        // With the active array empty, the normal list still shows, and its tier 0 is the newcomer
        // tier.
        pickTier(normalOnly, "recycler_view_normal", 0);
        idleUntil(() -> text(normalOnly, "tips2").equals("新人首提1元，仅限一次"));

        tiers.add("active", active);
        // Now normal is empty and active is restored; position 1 of the active list is the
        // invite-one-friend 2-yuan tier, whose tip appears in tips1.
        tiers.add("normal", new JsonArray());
        final Activity activeOnly = start(WithdrawActivity.class);
        pickTier(activeOnly, "recycler_view", 1);
        idleUntil(() -> text(activeOnly, "tips1").equals("邀请1位好友后可提现2元，仅限一次"));
    }

    private static View exchangeTab(MainActivity main) {
        // The fragment's tag is its class name; before the fragment is added, or before its view
        // exists, this gives null, and the caller polls until it doesn't.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(ExchangeTabLayout.class.getName());
        return tab == null ? null : tab.getView();
    }

    private static void pickTier(Activity activity, String list, int position) throws Exception {
        // The row is null until the list has bound it, so the click waits for it.
        idleUntil(() -> row(activity, list, position) != null);
        row(activity, list, position).performClick();
    }

    private static View row(Activity activity, String list, int position) {
        // position is an adapter position, and findViewHolderForAdapterPosition gives null for a
        // row that isn't laid out.
        RecyclerView.ViewHolder holder = ((RecyclerView) view(activity, list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

}
