/*
 * Holds a list of invited users: errno and errmsg report the outcome, and list carries one
 * ListBean per invitee with nickname, avatar URL, time and amount. Values are only stored and
 * returned; nothing here loads the avatar or parses the numbers.
 */
package com.renveza.zhuan.bean.invite;

import java.util.List;

/**
 * 邀请记录
 */
public class InviteBean {

    /**
     * errno : 0
     * errmsg : success
     * list : [{"nickname":"Ann","headimgurl":"http://...","time":"2018-09-20","amount":"350"}]
     */

    private int errno;
    private String errmsg;
    /**
     * Null until set; callers must check before iterating.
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
        private String nickname;
        /**
         * A URL string only; loading the image is left to the caller.
         */
        private String headimgurl;
        private String time;
        /**
         * Coins the invited user has earned.
         */
        private String amount;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Returns text such as "350", so parse it before adding or comparing, since as text "90"
         * sorts above "350".
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
