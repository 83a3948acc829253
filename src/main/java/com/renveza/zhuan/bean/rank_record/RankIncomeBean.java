/*
 * Holds an income ranking: errno and errmsg report the outcome, rank gives the caller's place, and
 * list holds one ListBean per ranked user with nickname and amount. Rows keep the order they were
 * set in; nothing here sorts them.
 */
package com.renveza.zhuan.bean.rank_record;

import java.util.List;

/**
 * 收入排行
 */
public class RankIncomeBean {

    /**
     * errno : 0
     * errmsg : success
     * rank : 4
     * list : [{"nickname":"A","amount":"9800"}]
     */

    private int errno;
    private String errmsg;
    /**
     * The caller's place, 0 when not ranked.
     */
    private int rank;
    /**
     * Null until set; check before iterating.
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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String nickname;
        /**
         * Text such as "9800", so parse it before comparing, since as text "9800" sorts after
         * "10000".
         */
        private String amount;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
