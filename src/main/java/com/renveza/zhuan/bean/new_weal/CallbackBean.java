/*
 * Holds a reward reply with the same three fields as NewsCallbackBean: an errno status, an errmsg
 * text and an int add_amount, which is 20 in the sample. Nothing here checks or combines them.
 */
package com.renveza.zhuan.bean.new_weal;

/**
 * 分享回调
 */
public class CallbackBean {

    /**
     * errno : 0
     * errmsg : success
     * add_amount : 20
     */

    private int errno;
    private String errmsg;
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
