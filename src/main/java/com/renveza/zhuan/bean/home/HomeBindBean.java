/*
 * Holds one server reply: an errno status, an errmsg text and an integer res_award, each with a
 * plain getter and setter and no checks. The sample shows errno 0 with an award of 200.
 */
package com.renveza.zhuan.bean.home;

/**
 * 绑定邀请码 / 拆红包
 */
public class HomeBindBean {

    /**
     * errno : 0
     * errmsg : success
     * res_award : 200
     */

    private int errno;
    private String errmsg;
    private int res_award;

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

    public int getRes_award() {
        return res_award;
    }

    public void setRes_award(int res_award) {
        this.res_award = res_award;
    }
}
