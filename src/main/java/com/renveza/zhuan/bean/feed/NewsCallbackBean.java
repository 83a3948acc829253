package com.renveza.zhuan.bean.feed;

/**
 * 阅读回调
 */
public class NewsCallbackBean {

    /**
     * errno : 0 (100: today's reading task is already complete)
     * errmsg : success
     * add_amount : 50
     */

    private int errno;
    private String errmsg;
    /**
     * Coins credited for today's reading.
     */
    private int add_amount;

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

    public int getAdd_amount() {
        return add_amount;
    }

    public void setAdd_amount(int add_amount) {
        this.add_amount = add_amount;
    }
}
