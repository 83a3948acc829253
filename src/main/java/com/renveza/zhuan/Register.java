/*
 * Maps the row classes of each screen's list to the view binders that draw them. A caller creates
 * a MultiTypeAdapter and passes it to the matching static method before giving it any items; the
 * adapter then picks a binder by each item's class. The methods share no state. The same class can
 * map to different binders in different lists, so the method chosen decides how a row looks. For
 * example, TaskThirdBean.ListBean is drawn by TaskThirdViewBinder on the home list, by
 * HomeSdkViewBinder in registerHomeApp and by ThirdTaskViewBinder in registerThirdOrder.
 */
package com.renveza.zhuan;

import com.baidu.mobad.feeds.NativeResponse;
import com.renveza.zhuan.bean.CustomerObject;
import com.renveza.zhuan.bean.LoadingEndBean;
import com.renveza.zhuan.bean.LoadingStartBean;
import com.renveza.zhuan.bean.app_sign.AppSignHeaderBean;
import com.renveza.zhuan.bean.exchange.ExchangeRecordBean;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;
import com.renveza.zhuan.bean.extension.TcTaskBean;
import com.renveza.zhuan.bean.extension.ZyItem;
import com.renveza.zhuan.bean.home.HomeGaoBean;
import com.renveza.zhuan.bean.home.HomeHeaderBean;
import com.renveza.zhuan.bean.home.HomeMjfBean;
import com.renveza.zhuan.bean.home.HomeTtBean;
import com.renveza.zhuan.bean.home.HomeTuiBean;
import com.renveza.zhuan.bean.home.HomeWpBean;
import com.renveza.zhuan.bean.home.HomeYmBean;
import com.renveza.zhuan.bean.home.HomeZYBean;
import com.renveza.zhuan.bean.income.IncomeAwardBean;
import com.renveza.zhuan.bean.income.IncomeOwnBean;
import com.renveza.zhuan.bean.invite.InviteBean;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.bean.rank_record.RankIncomeBean;
import com.renveza.zhuan.bean.rank_record.RankInviteBean;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.binder.app_sign.AppSignContentViewBinder;
import com.renveza.zhuan.binder.app_sign.AppSignFooterViewBinder;
import com.renveza.zhuan.binder.app_sign.AppSignHeaderViewBinder;
import com.renveza.zhuan.binder.extension.AppTtViewBinder;
import com.renveza.zhuan.binder.extension.AppWpViewBinder;
import com.renveza.zhuan.binder.extension.AppYmViwBinder;
import com.renveza.zhuan.binder.extension.AppZyViewBinder;
import com.renveza.zhuan.binder.feed.BdFeedViewBinder;
import com.renveza.zhuan.binder.home.HomeGaoViewBinder;
import com.renveza.zhuan.binder.home.HomeHeaderViewBinder;
import com.renveza.zhuan.binder.home.HomeMjfViewBinder;
import com.renveza.zhuan.binder.home.HomeSdkViewBinder;
import com.renveza.zhuan.binder.home.HomeTtViewBinder;
import com.renveza.zhuan.binder.home.HomeTuiViewBinder;
import com.renveza.zhuan.binder.home.HomeWpViewBinder;
import com.renveza.zhuan.binder.home.HomeYmViewBinder;
import com.renveza.zhuan.binder.home.HomeZyViewBinder;
import com.renveza.zhuan.binder.home.TaskThirdViewBinder;
import com.renveza.zhuan.binder.home.TtEntryViewBinder;
import com.renveza.zhuan.binder.income_record.IncomeAwardViewBinder;
import com.renveza.zhuan.binder.income_record.IncomeOwnViewBinder;
import com.renveza.zhuan.binder.invite.InviteViewBinder;
import com.renveza.zhuan.binder.message.PublicMsgViewBinder;
import com.renveza.zhuan.binder.message.SystemMsgViewBinder;
import com.renveza.zhuan.binder.rank_record.RankIncomeViewBinder;
import com.renveza.zhuan.binder.rank_record.RankInviteViewBinder;
import com.renveza.zhuan.binder.task_third.ButtonViewBinder;
import com.renveza.zhuan.binder.task_third.HeaderMsgViewBinder;
import com.renveza.zhuan.binder.task_third.ImageMsgViewBinder;
import com.renveza.zhuan.binder.task_third.TaskThirdCallbackFooterViewBinder;
import com.renveza.zhuan.binder.task_third.TaskThirdEditTvViewBinder;
import com.renveza.zhuan.binder.task_third.TaskThirdFooterViewBinder;
import com.renveza.zhuan.binder.task_third.TaskThirdHeaderViewBinder;
import com.renveza.zhuan.binder.task_third.TextMsgViewBinder;
import com.renveza.zhuan.binder.task_third.ThirdTaskCallbackViewBinder;
import com.renveza.zhuan.binder.task_third.ThirdTaskViewBinder;
import com.renveza.zhuan.binder.withdraw.ActiveWithdrawDetailViewBinder;
import com.renveza.zhuan.binder.withdraw.ExchangeRecordViewBinder;
import com.renveza.zhuan.binder.withdraw.WithdrawDetailViewBinder;
import com.renveza.zhuan.binder.withdraw.WithdrawTipsViewBinder;
import com.renveza.zhuan.module.extension.task_third.TaskThirdPresenter;
import com.renveza.zhuan.module.extension.task_third.callback.TaskThirdCallbackPresenter;

import me.drakeet.multitype.MultiTypeAdapter;
import ml.sd.ugt.os.df.AppSummaryObject;

/**
 * The item binders of every list, one method per list.
 */
public class Register {

    /**
     * Home list: a header, several entry beans and third-party task rows share one adapter, and
     * only their classes tell them apart, so each class added here needs its own binder line.
     */
    public static void registerHomeItem(MultiTypeAdapter adapter) {
        adapter.register(HomeHeaderBean.class, new HomeHeaderViewBinder());
        adapter.register(HomeYmBean.class, new HomeYmViewBinder());
        adapter.register(HomeGaoBean.class, new HomeGaoViewBinder());
        adapter.register(HomeTuiBean.class, new HomeTuiViewBinder());
        // Same task bean as in registerHomeApp and registerThirdOrder, but this list draws it with
        // TaskThirdViewBinder.
        adapter.register(TaskThirdBean.ListBean.class, new TaskThirdViewBinder());
        // SDK app summaries get AppYmViwBinder in every method that registers them.
        adapter.register(AppSummaryObject.class, new AppYmViwBinder());
        adapter.register(HomeTtBean.class, new HomeTtViewBinder());
    }

    /**
     * Smaller app list with only task rows and SDK app summaries; a header or entry bean put into
     * this adapter has no binder registered for it.
     */
    public static void registerHomeApp(MultiTypeAdapter adapter) {
        adapter.register(TaskThirdBean.ListBean.class, new HomeSdkViewBinder());
        adapter.register(AppSummaryObject.class, new AppYmViwBinder());
    }

    /**
     * HomeTtBean goes to TtEntryViewBinder here, not HomeTtViewBinder as on the home list, so the
     * same bean shows as a different row in this list.
     */
    public static void registerAppList(MultiTypeAdapter adapter) {
        adapter.register(AppSummaryObject.class, new AppYmViwBinder());
        adapter.register(HomeYmBean.class, new HomeYmViewBinder());
        adapter.register(HomeZYBean.class, new HomeZyViewBinder());
        adapter.register(HomeWpBean.class, new HomeWpViewBinder());
        adapter.register(HomeMjfBean.class, new HomeMjfViewBinder());
        adapter.register(HomeTtBean.class, new TtEntryViewBinder());
    }

    /**
     * Sign-in list: a header bean, CustomerObject rows, SDK app summaries and a LoadingEndBean end
     * row, which this list draws with AppSignFooterViewBinder.
     */
    public static void registerAppSign(MultiTypeAdapter adapter) {
        adapter.register(AppSignHeaderBean.class, new AppSignHeaderViewBinder());
        adapter.register(CustomerObject.class, new AppSignContentViewBinder());
        adapter.register(LoadingEndBean.class, new AppSignFooterViewBinder());
        adapter.register(AppSummaryObject.class, new AppYmViwBinder());
    }

    /**
     * Single row type; the items are the rows of ExchangeRecordBean.getList().
     */
    public static void registerExchangeRecord(MultiTypeAdapter adapter) {
        adapter.register(ExchangeRecordBean.ListBean.class, new ExchangeRecordViewBinder());
    }

    public static void registerAppMjf(MultiTypeAdapter adapter) {
    }

    /**
     * Third-party tasks drawn with the same binder the home list uses for them.
     */
    public static void registerExtensionTd(MultiTypeAdapter adapter) {
        adapter.register(TaskThirdBean.ListBean.class, new TaskThirdViewBinder());
    }

    /**
     * Task detail list: every String item becomes a TaskThirdFooterViewBinder row. A String added
     * to this adapter for any other purpose would be drawn as that footer too.
     */
    public static void registerTaskThird(MultiTypeAdapter adapter) {
        adapter.register(String.class, new TaskThirdFooterViewBinder());
        adapter.register(TaskThirdPresenter.HeaderMsg.class, new HeaderMsgViewBinder());
        adapter.register(TaskThirdPresenter.ShowButton.class, new ButtonViewBinder());
        adapter.register(TaskThirdPresenter.ShowText.class, new TextMsgViewBinder());
        adapter.register(TaskThirdPresenter.ShowImage.class, new ImageMsgViewBinder());
        // the detail's end row carries no presenter: a passive row, not the callback's submit footer
        adapter.register(LoadingEndBean.class, new AppSignFooterViewBinder());
    }

    /**
     * Callback form: LoadingStartBean is the header and LoadingEndBean the footer. The end class
     * is the same one that registerTaskThird and registerAppSign map to AppSignFooterViewBinder,
     * but here it gets TaskThirdCallbackFooterViewBinder.
     */
    public static void registerTaskThirdCallback(MultiTypeAdapter adapter) {
        adapter.register(LoadingStartBean.class, new TaskThirdHeaderViewBinder());
        adapter.register(TaskThirdCallbackPresenter.CallbackBean.class, new ThirdTaskCallbackViewBinder());
        adapter.register(TaskThirdCallbackPresenter.EditKv.class, new TaskThirdEditTvViewBinder());
        adapter.register(LoadingEndBean.class, new TaskThirdCallbackFooterViewBinder());
    }

    /**
     * Task rows here use ThirdTaskViewBinder, the third binder in this class for the same bean.
     */
    public static void registerThirdOrder(MultiTypeAdapter adapter) {
        adapter.register(TaskThirdBean.ListBean.class, new ThirdTaskViewBinder());
    }

    public static void registerExtensionTt(MultiTypeAdapter adapter) {
        adapter.register(TcTaskBean.SurveysBean.class, new AppTtViewBinder());
    }

    /**
     * AdInfo rows, each drawn by AppWpViewBinder.
     */
    public static void registerExtensionWp(MultiTypeAdapter adapter) {
        adapter.register(AdInfo.class, new AppWpViewBinder());
    }

    /**
     * Only SDK app summaries, bound exactly as in registerHomeApp.
     */
    public static void registerExtensionM(MultiTypeAdapter adapter) {
        adapter.register(AppSummaryObject.class, new AppYmViwBinder());
    }

    public static void registerZy(MultiTypeAdapter adapter) {
        adapter.register(ZyItem.AdsListBean.class, new AppZyViewBinder());
    }

    /**
     * Own-income rows; award income has its own bean and binder in registerIncomeAward.
     */
    public static void registerIncomeRecord(MultiTypeAdapter adapter) {
        adapter.register(IncomeOwnBean.ListBean.class, new IncomeOwnViewBinder());
    }

    public static void registerIncomeAward(MultiTypeAdapter adapter) {
        adapter.register(IncomeAwardBean.ListBean.class, new IncomeAwardViewBinder());
    }

    public static void registerInviteRecord(MultiTypeAdapter adapter) {
        adapter.register(InviteBean.ListBean.class, new InviteViewBinder());
    }

    /**
     * Public and system messages share MessageBean.ListBean; only the binder chosen here or in
     * registerSystemMsg differs.
     */
    public static void registerPublicMsg(MultiTypeAdapter adapter) {
        adapter.register(MessageBean.ListBean.class, new PublicMsgViewBinder());
    }

    public static void registerSystemMsg(MultiTypeAdapter adapter) {
        adapter.register(MessageBean.ListBean.class, new SystemMsgViewBinder());
    }

    /**
     * Rank lists split by bean: income ranks here, invite ranks in registerRankInvite.
     */
    public static void registerRankIncomeRecord(MultiTypeAdapter adapter) {
        adapter.register(RankIncomeBean.ListBean.class, new RankIncomeViewBinder());
    }

    public static void registerRankInvite(MultiTypeAdapter adapter) {
        adapter.register(RankInviteBean.ListBean.class, new RankInviteViewBinder());
    }

    /**
     * Withdraw list mixing three classes. NormalCash and ActiveCash have the same fields but are
     * separate classes, so each tier kind gets its own binder. ItemTips has no fields; its class
     * alone selects the tips row.
     */
    public static void registerWithdrawDetail(MultiTypeAdapter adapter) {
        adapter.register(WithdrawDetailBean.NormalCash.class, new WithdrawDetailViewBinder());
        adapter.register(WithdrawDetailBean.ActiveCash.class, new ActiveWithdrawDetailViewBinder());
        adapter.register(WithdrawDetailBean.ItemTips.class, new WithdrawTipsViewBinder());
    }

    /**
     * Feed rows are the ad SDK's NativeResponse objects themselves, with no wrapper bean.
     */
    public static void registerFeed(MultiTypeAdapter adapter) {
        adapter.register(NativeResponse.class, new BdFeedViewBinder());
    }
}
