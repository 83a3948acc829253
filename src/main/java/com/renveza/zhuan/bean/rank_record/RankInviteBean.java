/*
 * Holds an invite ranking: errno and errmsg report the outcome, rank gives the caller's place, and
 * list holds one ListBean per user with nickname and invite count. It has the same shape as
 * RankIncomeBean except that the count is an int.
 */
package com.renveza.zhuan.bean.rank_record;

import java.util.List;

/**
 * 邀请排行
 */
public class RankInviteBean {

    /**
     * errno : 0
     * errmsg : success
     * rank : 0
     * list : [{"nickname":"A","invite_cnt":12}]
     */

    private int errno;
    private String errmsg;
    /**
     * The caller's place, 0 when not ranked.
     */
    private int rank;
    /**
     * Null until set; rows keep the order they were set in.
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
         * An int, unlike RankIncomeBean's String amount, so rows compare numerically without
         * parsing.
         */
        private int invite_cnt;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getInvite_cnt() {
            return invite_cnt;
        }

        public void setInvite_cnt(int invite_cnt) {
            this.invite_cnt = invite_cnt;
        }
    }
}
