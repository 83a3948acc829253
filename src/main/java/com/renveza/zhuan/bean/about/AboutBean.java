package com.renveza.zhuan.bean.about;

import java.util.HashMap;

/**
 * 关于我们
 */
public class AboutBean {

    /**
     * errno : 0
     * errmsg : success
     * local_url : http://example.com
     * msg : slogan
     * contact : {"QQ群":"12345678","客服QQ":"87654321"}
     */

    private int errno;
    private String errmsg;
    private String local_url;
    private String msg;
    /**
     * Label shown → value copied (or the QQ group to join when the label is "QQ群").
     */
    private HashMap<String, String> contact;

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

    public String getLocal_url() {
        return local_url;
    }

    public void setLocal_url(String local_url) {
        this.local_url = local_url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HashMap<String, String> getContact() {
        return contact;
    }

    public void setContact(HashMap<String, String> contact) {
        this.contact = contact;
    }
}
