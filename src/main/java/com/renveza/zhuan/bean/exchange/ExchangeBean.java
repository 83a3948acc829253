/*
 * Holds one exchange result whose fields are spelled exactly like the keys in the sample comment,
 * including _title_ and cur_amount; only errno is numeric.
 */
package com.renveza.zhuan.bean.exchange;

/**
 * 兑换
 */

public class ExchangeBean {


    /**
     * _title_ : errno
     * errno : 0
     * errmsg : success
     * cur_amount : 12.2
     * amount : 4
     * logid : 0
     */

    private String _title_;
    /**
     * The sample pairs errno 0 with errmsg success.
     */
    private int errno;
    private String errmsg;
    /**
     * Amounts stay as String, so a value such as 12.2 must be parsed, for example with
     * Double.parseDouble, before arithmetic; a null value makes that parse throw.
     */
    private String cur_amount;
    private String amount;
    private String logid;

    public String get_title_() {
        return _title_;
    }

    public void set_title_(String _title_) {
        this._title_ = _title_;
    }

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

    public String getCur_amount() {
        return cur_amount;
    }

    public void setCur_amount(String cur_amount) {
        this.cur_amount = cur_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
