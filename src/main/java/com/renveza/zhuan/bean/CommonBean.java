/*
 * Reply that carries only the errno code and its errmsg text; the sample reply is errno 0 with
 * "success".
 */
package com.renveza.zhuan.bean;

/**
 * 通用返回
 */
public class CommonBean {

    /**
     * errno : 0
     * errmsg : success
     */

    private int errno;
    private String errmsg;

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
}
