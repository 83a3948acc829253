/*
 * Profile of the current user as the server returns it, with errno and errmsg on the same object.
 * It implements Serializable and holds only strings, ints and a long, so the whole bean can travel
 * as one Intent or Bundle extra.
 */
package com.renveza.zhuan.bean.about.user;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserBean implements Serializable {

    /**
     * errno : 0
     * errmsg : success
     * nickname : Tom
     * headimgurl : http://...
     * cur_amount : 1250
     * withdraw : 3000
     * today_amount : 80
     * level : 1
     * sex : 1
     * birth : 19900215
     * career : engineer
     * father_userid : 0
     */

    private int errno;
    private String errmsg;
    /**
     * Display name, sample "Tom".
     */
    private String nickname;
    /**
     * Avatar image URL.
     */
    private String headimgurl;
    /**
     * Coin amounts stay strings, as in ExchangeBean.
     */
    private String cur_amount;
    /**
     * Withdrawn total as a string like cur_amount, sample "3000"; parse it before any arithmetic.
     */
    private String withdraw;
    /**
     * Coins earned today, sample "80", also a string.
     */
    private String today_amount;
    /**
     * Level as text, sample "1"; compare it as text or parse it first.
     */
    private String level;
    /**
     * "1" is male, anything else female.
     */
    private String sex;
    /**
     * yyyyMMdd, or empty.
     */
    private String birth;
    /**
     * Free text, sample "engineer".
     */
    private String career;
    /**
     * The only numeric id in the bean, a long; the sample value is 0.
     */
    private long father_userid;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCur_amount() {
        return cur_amount;
    }

    public void setCur_amount(String cur_amount) {
        this.cur_amount = cur_amount;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public long getFather_userid() {
        return father_userid;
    }

    public void setFather_userid(long father_userid) {
        this.father_userid = father_userid;
    }
}
