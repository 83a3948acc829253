/*
 * Reply of the exchange-record request: errno and errmsg plus a list of past exchanges.
 * Register.registerExchangeRecord draws each row with ExchangeRecordViewBinder. Every row value is
 * a ready-to-show string, so the rows need no formatting or lookup.
 */
package com.renveza.zhuan.bean.exchange;

import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeRecordBean {

    /**
     * errno : 0
     * errmsg : success
     * list : [{"pay_channel_show":"微信","amount":"3000","amount_show":"3","time":"2018-09-20 12:00","status_show":"审核中"}]
     */

    private int errno;
    private String errmsg;
    /**
     * Null unless the reply sets it; the record list is filled from it.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Channel label shown as sent, such as 微信 in the sample.
         */
        private String pay_channel_show;
        /**
         * Coins exchanged.
         */
        private String amount;
        /**
         * Yuan received.
         */
        private String amount_show;
        /**
         * Already a formatted string, not a timestamp.
         */
        private String time;
        /**
         * Status label text from the server, such as 审核中; no code here maps it to a state.
         */
        private String status_show;

        public String getPay_channel_show() {
            return pay_channel_show;
        }

        public void setPay_channel_show(String pay_channel_show) {
            this.pay_channel_show = pay_channel_show;
        }

        /**
         * In the sample, 3000 coins show as 3 yuan, 1000 coins to a yuan. Both values are strings,
         * so any sum or comparison needs parsing.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount_show() {
            return amount_show;
        }

        public void setAmount_show(String amount_show) {
            this.amount_show = amount_show;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus_show() {
            return status_show;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }
    }
}
