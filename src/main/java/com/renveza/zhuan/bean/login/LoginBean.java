/*
 * Holds the login reply: an errno status with errmsg, the userid, the pocket_user token and two
 * first-login flags. Fields never set keep Java defaults, 0 for the ints and null for the strings.
 */
package com.renveza.zhuan.bean.login;

/**
 * 登录
 */
public class LoginBean {

    /**
     * errno : 0
     * errmsg : success
     * userid : 10001
     * pocket_user : a8Fk3
     * day_first : 1
     * login_first : 1
     */

    private int errno;
    private String errmsg;
    /**
     * A String even though the sample value is all digits; compare it as text.
     */
    private String userid;
    /**
     * Session token, sent back as the pocket_user cookie.
     */
    private String pocket_user;
    /**
     * Above 0: first login today.
     */
    private int day_first;
    /**
     * Above 0: first login ever.
     */
    private int login_first;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPocket_user() {
        return pocket_user;
    }

    public void setPocket_user(String pocket_user) {
        this.pocket_user = pocket_user;
    }

    /**
     * day_first and login_first are ints, so test them with greater than 0, as their field
     * comments state, rather than equality with 1.
     */
    public int getDay_first() {
        return day_first;
    }

    public void setDay_first(int day_first) {
        this.day_first = day_first;
    }

    public int getLogin_first() {
        return login_first;
    }

    public void setLogin_first(int login_first) {
        this.login_first = login_first;
    }
}
