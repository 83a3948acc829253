/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps to a POST path relative to the
 * base URL and returns an RxJava Observable of the parsed response bean. Nearly every call is
 * form-encoded, with each @Field parameter becoming one name=value pair in the request body; the
 * third-party task callback is the only multipart call, taking a map of text parts plus an array
 * of file parts. Several calls carry a sign string that the caller computes first, and a failed
 * call reaches subscribers as an Observable error, which ErrorConsumer can pass to ErrorAction.
 */
package com.renveza.zhuan.api;

import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.about.AboutBean;
import com.renveza.zhuan.bean.about.HelpBean;
import com.renveza.zhuan.bean.about.UpdateVersionBean;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.bean.exchange.ExchangeBean;
import com.renveza.zhuan.bean.exchange.ExchangeRecordBean;
import com.renveza.zhuan.bean.exchange.WithdrawDetailBean;
import com.renveza.zhuan.bean.feed.NewsCallbackBean;
import com.renveza.zhuan.bean.feed.NewsInfoBean;
import com.renveza.zhuan.bean.home.HomeBindBean;
import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.bean.income.IncomeAwardBean;
import com.renveza.zhuan.bean.income.IncomeOwnBean;
import com.renveza.zhuan.bean.invite.InviteBean;
import com.renveza.zhuan.bean.invite.InviteInfoBean;
import com.renveza.zhuan.bean.login.LoginBean;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.bean.new_weal.CallbackBean;
import com.renveza.zhuan.bean.new_weal.NewWealBean;
import com.renveza.zhuan.bean.rank_record.RankIncomeBean;
import com.renveza.zhuan.bean.rank_record.RankInviteBean;
import com.renveza.zhuan.bean.task_third.TaskDetailBean;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit builds an implementing proxy from these annotations, so adding an endpoint only needs a
 * method declared here. With the RxJava call adapter, each returned Observable sends its request
 * only when it is subscribed, and subscribing twice sends it twice.
 */
public interface IApi {
    /**
     * Each path below lacks a leading slash, so Retrofit resolves it relative to the base URL the
     * client is built with; a base ending in a slash, as this constant does, makes the path append
     * after it instead of replacing its last segment.
     */
    public String HOST = "http://203.0.113.1/";


    /**
     *获取版本
     */
    @FormUrlEncoded
    @POST("api/version/get")
    Observable<UpdateVersionBean> getVersion(
            @Field("userid") String userid
    );

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginBean> login(
            @Field("access_token") String access_token,
            @Field("openid") String openid,
            @Field("unionid") String unionid,
            @Field("headimgurl") String headimgurl,
            @Field("nickname") String nickname,
            @Field("region") String region,
            @Field("push_token") String push_token
    );

    /**
     * 获取文章信息
     */
    @FormUrlEncoded
    @POST("api/news/info")
    Observable<NewsInfoBean> getNewsInfo(
            @Field("third_type") int third_type,
            @Field("task_type") int task_type,
            @Field("access_id") String access_id
    );

    /**
     * 阅读文章
     */
    @FormUrlEncoded
    @POST("api/news/callback")
    Observable<NewsCallbackBean> newsCallback(
            @Field("third_type") int third_type,
            @Field("task_type") int task_type,
            @Field("access_id") String access_id,
            @Field("sign") String sign
    );

    /**
     * 更新用户注册地区
     */
    @FormUrlEncoded
    @POST("user/supplement")
    Observable<CommonBean> updateRegion(
            @Field("region") String region,
            @Field("channel") String channel,
            @Field("push_token") String push_token,
            @Field("push_registration") String push_registration
    );

    /**
     * 获取收入邮件列表
     */
    @FormUrlEncoded
    @POST("user/own/list")
    Observable<IncomeOwnBean> getOwnList(
            @Field("userid") String userid
    );

    /**
     * 获取今日任务列表
     */
    @FormUrlEncoded
    @POST("user/task/list")
    Observable<NewWealBean> getTaskList(
            @Field("task_type") int task_type,
            @Field("third_type") int third_type
    );

    /**
     * 获取第三方任务列表
     */
    @FormUrlEncoded
    @POST("user/taskthird/list")
    Observable<TaskThirdBean> getTaskThirdList(
            @Field("third_type") int third_type,
            @Field("task_type") int task_type,
            @Field("is_token") String is_token
    );

    /**
     * 获取体验下载任务详情
     */
    @FormUrlEncoded
    @POST("user/taskthird/detail")
    Observable<TaskDetailBean> getTaskThirdDetail(
            @Field("third_type") int third_type,
            @Field("task_type") int task_type,
            @Field("access_id") String access_id,
            @Field("task_id") String task_id,
            @Field("sign") String sign,
            @Field("is_token") String is_token
    );

    /**
     * 获取用户体验下载任务
     */
    @FormUrlEncoded
    @POST("user/taskthird/orderlist")
    Observable<TaskThirdBean> getUserTaskThirdOrderList(
            @Field("third_type") int third_type,
            @Field("access_id") String access_id,
            @Field("order_status") int order_status,
            @Field("sign") String sign
    );

    /**
     * 分享回调
     */
    @FormUrlEncoded
    @POST("user/task/callback")
    Observable<CallbackBean> shareCallback(
            @Field("third_type") int third_type,
            @Field("task_type") int task_type,
            @Field("task_id") String task_id,
            @Field("access_id") String access_id,
            @Field("sign") String sign
    );

    /**
     * 预约 注册
     */
    @FormUrlEncoded
    @POST("user/taskthird/accept")
    Observable<CommonBean> acceptTaskThirdTask(
            @Field("third_type") int third_type,
            @Field("task_type") int task_type,
            @Field("access_id") String access_id,
            @Field("task_id") String task_id,
            @Field("sign") String sign
    );

    /**
     * 激活 下载 使用
     */
    @Multipart
    @POST("user/taskthird/callback")
    Observable<CommonBean> taskThirdCallback(
            @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part[] file);

    /**
     * 获取用户基本信息
     */
    @FormUrlEncoded
    @POST("user/info/get")
    Observable<UserBean> getUserInfo(
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("api/config/about")
    Observable<AboutBean> getAboutInfo(
            @Field("userid") String userid
    );

    /**
     * 修改用户基本信息
     */
    @FormUrlEncoded
    @POST("user/info/modify")
    Observable<CommonBean> userModify(
            @Field("userid") String userid,
            @Field("birth") String birth,
            @Field("career") String career,
            @Field("sex") int sex
    );

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("user/code/send")
    Observable<CommonBean> sendCode(
            @Field("phone") String phone,
            @Field("key") String key
    );

    /**
     * 修改用户联系方式
     */
    @FormUrlEncoded
    @POST("user/contact/modify")
    Observable<CommonBean> contactModify(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("wx_num") String wx_num,
            @Field("key") String key
    );

    /**
     * 获取提现信息
     */
    @FormUrlEncoded
    @POST("user/withdraw/info")
    Observable<ExchangeBean> getWithDrawInfo(@Field("userid") String userid);

    /**
     * 获取分享二维码信息
     */
    @FormUrlEncoded
    @POST("user/invite/info")
    Observable<InviteInfoBean> getInviteUserInfo(@Field("userid") String userid);

    /**
     * 获取系统公告
     */
    @FormUrlEncoded
    @POST("user/announce/list")
    Observable<MessageBean> getAnnounceList(@Field("userid") String userid);

    /**
     * 获取个人私信
     */
    @FormUrlEncoded
    @POST("user/mybox/list")
    Observable<MessageBean> getMyboxList(@Field("userid") String userid);

    /**
     * 邮件已读
     */
    @FormUrlEncoded
    @POST("user/announce/read")
    Observable<CommonBean> readUserbox(@Field("userid") String userid, @Field("id") String id);

    /**
     * 获取提现数据
     */
    @FormUrlEncoded
    @POST("user/withdraw/list")
    Observable<ExchangeRecordBean> getWithDrawList(@Field("userid") String userid);

    /**
     * Posts the user id to the weekly income ranking path; the body reads userid=<value>, and the
     * response is parsed into RankIncomeBean by the converter the Retrofit instance is set up
     * with.
     */
    @FormUrlEncoded
    @POST("user/income/top")
    Observable<RankIncomeBean> getIncomeTop(
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("user/invite/top")
    Observable<RankInviteBean> getInviteTop(
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("user/invite/list")
    Observable<InviteBean> getInviteList(
            @Field("level") int level
    );

    /**
     * Combines the user id with a level. Fields are written in parameter order, so a call with
     * level 1 produces a body such as userid=<id>&level=1, with both values form-encoded.
     */
    @FormUrlEncoded
    @POST("user/award/list")
    Observable<IncomeAwardBean> getAwardList(
            @Field("userid") String userid,
            @Field("level") int level
    );

    /**
     * Requests newcomer guidance for the user from the config path and emits a HelpBean. The
     * Observable emits the one parsed response and then completes, or emits an error when the HTTP
     * status fails or the body cannot be converted.
     */
    @FormUrlEncoded
    @POST("api/config/newcomer/get")
    Observable<HelpBean> getNewcomer(
            @Field("userid") String userid
    );

    /**
     * 邀请码绑定
     */
    @FormUrlEncoded
    @POST("user/bind")
    Observable<HomeBindBean> bindSpreadCode(@Field("spread_code") String spreadCode);


    /**
     * 清空个人信箱
     */
    @FormUrlEncoded
    @POST("user/mybox/clear")
    Observable<CommonBean> clearUserbox(@Field("userid") String userid);

    /**
     * 提交提现申请
     */
    @FormUrlEncoded
    @POST("user/withdrawsec/apply")
    Observable<CommonBean> applyWithDraw(
            @Field("pay_channel") String payChannel,
            @Field("origin_type") int originType,
            @Field("origin_id") String originId
    );

    /**
     * 获取提现二级验证
     */
    @FormUrlEncoded
    @POST("user/withdrawsec/detail")
    Observable<WithdrawDetailBean> getWithdrawDetail(@Field("pay_channel") String pay_channel);

    /**
     * 用户绑定邀请码
     */
    @FormUrlEncoded
    @POST("user/rebate")
    Observable<HomeBindBean> rebate(@Field("spread_code") String spreadCode);

    /**
     * 获得配置
     */
    @FormUrlEncoded
    @POST("api/config/get")
    Observable<UserConfigBean> getConfig(@Field("userid") String userid);

    /**
     * 添加用户信箱
     */
    @FormUrlEncoded
    @POST("user/answer/add")
    Observable<CommonBean> addUserbox(
            @Field("msg_id") String toMsgId,
            @Field("type") int type,
            @Field("content") String content
    );

}
