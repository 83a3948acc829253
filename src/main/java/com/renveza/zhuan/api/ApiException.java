/*
 * Carries the server's error code and message as a checked exception. Both values can be changed
 * through setters, and neither is passed to Exception, so getMessage returns null.
 */
package com.renveza.zhuan.api;

/**
 * 接口返回错误异常
 */
public class ApiException extends Exception {

    /**
     * 服务端返回的错误码
     */
    private int mErrno;
    /**
     * 服务端返回的错误信息
     */
    private String mErrorMsg;

    /**
     * Leaves the error code at 0 and the message null.
     */
    public ApiException() {
        super();
    }

    public ApiException(int errno, String errorMsg) {
        super();
        mErrno = errno;
        mErrorMsg = errorMsg;
    }

    public int getErrno() {
        return mErrno;
    }

    public void setErrno(int errno) {
        mErrno = errno;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }
}
