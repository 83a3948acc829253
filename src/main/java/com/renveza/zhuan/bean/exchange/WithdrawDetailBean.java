/*
 * Reply of the withdraw page: the coin balance, contact fields, a rule text and two lists of
 * withdraw tiers. Normal and active tiers have the same fields but are separate classes, because
 * Register.registerWithdrawDetail picks the row binder by class. ItemTips adds a tips row to the
 * same list. Each tier also carries a selected flag that only the screen sets, so the tier the
 * user picks is kept in these objects rather than in the reply.
 */
package com.renveza.zhuan.bean.exchange;

import java.util.List;

/**
 * 提现详情
 */
public class WithdrawDetailBean {

    /**
     * errno : 0
     * errmsg : success
     * cur_amount : 5200
     * max_amount : 5
     * phone : 13800000000
     * wx_num : wx_tom
     * key : dWlkOjEwMDAx
     * withdraw_rule : 每日可提现一次
     * normal_cash : [{"origin_id":"n1","cash_limit":"1000","cash_limit_cny":"1","allow_cash":1,"cash_desc":"..."}]
     * active_cash : [{"origin_id":"a1","cash_limit":"0","cash_limit_cny":"2","allow_cash":0,"cash_desc":"..."}]
     */

    private int errno;
    private String errmsg;
    /**
     * Coin balance as a string, sample "5200"; parse it before comparing it with a tier's
     * cash_limit.
     */
    private String cur_amount;
    /**
     * Sample "5"; kept as text and not derived from any other field here.
     */
    private String max_amount;
    /**
     * Stored as text rather than a number, so every digit of the phone number is kept as sent.
     */
    private String phone;
    private String wx_num;
    /**
     * Base64, handed on to the contact binding screen.
     */
    private String key;
    /**
     * Rule text kept as sent, such as the sample's once-a-day note.
     */
    private String withdraw_rule;
    /**
     * Null unless set; each item becomes a WithdrawDetailViewBinder row.
     */
    private List<NormalCash> normal_cash;
    /**
     * Each item becomes an ActiveWithdrawDetailViewBinder row; it differs from normal_cash only by
     * class.
     */
    private List<ActiveCash> active_cash;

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

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWx_num() {
        return wx_num;
    }

    public void setWx_num(String wx_num) {
        this.wx_num = wx_num;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getWithdraw_rule() {
        return withdraw_rule;
    }

    public void setWithdraw_rule(String withdraw_rule) {
        this.withdraw_rule = withdraw_rule;
    }

    public List<NormalCash> getNormal_cash() {
        return normal_cash;
    }

    public void setNormal_cash(List<NormalCash> normal_cash) {
        this.normal_cash = normal_cash;
    }

    public List<ActiveCash> getActive_cash() {
        return active_cash;
    }

    public void setActive_cash(List<ActiveCash> active_cash) {
        this.active_cash = active_cash;
    }

    /**
     * Regular tier. In the sample, cash_limit "1000" pays cash_limit_cny "1", the same 1000 coins
     * per yuan as in the exchange record, and allow_cash 1 marks it as withdrawable now.
     */
    public static class NormalCash {
        /**
         * Server id of the tier, text such as "n1".
         */
        private String origin_id;
        /**
         * Coins the tier costs.
         */
        private String cash_limit;
        /**
         * Yuan the tier pays.
         */
        private String cash_limit_cny;
        /**
         * 1: withdrawable now.
         */
        private int allow_cash;
        /**
         * Description text of the tier, kept as sent.
         */
        private String cash_desc;
        /**
         * Selection on screen only; the server never sends it.
         */
        private boolean selected;

        public String getOrigin_id() {
            return origin_id;
        }

        public void setOrigin_id(String origin_id) {
            this.origin_id = origin_id;
        }

        public String getCash_limit() {
            return cash_limit;
        }

        public void setCash_limit(String cash_limit) {
            this.cash_limit = cash_limit;
        }

        public String getCash_limit_cny() {
            return cash_limit_cny;
        }

        public void setCash_limit_cny(String cash_limit_cny) {
            this.cash_limit_cny = cash_limit_cny;
        }

        /**
         * An int, unlike the string amounts. Any value but 1, such as the active sample's 0, means
         * the tier is not withdrawable yet.
         */
        public int getAllow_cash() {
            return allow_cash;
        }

        public void setAllow_cash(int allow_cash) {
            this.allow_cash = allow_cash;
        }

        public String getCash_desc() {
            return cash_desc;
        }

        public void setCash_desc(String cash_desc) {
            this.cash_desc = cash_desc;
        }

        /**
         * False for every tier fresh from the reply, until the screen sets it.
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Marks only this tier; clearing the flag on the other tiers is left to the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Same fields and rules as NormalCash, kept as a separate class so registerWithdrawDetail can
     * give it ActiveWithdrawDetailViewBinder. The sample tier has cash_limit "0", cash_limit_cny
     * "2" and allow_cash 0.
     */
    public static class ActiveCash {
        private String origin_id;
        /**
         * Coins the tier costs.
         */
        private String cash_limit;
        /**
         * Yuan the tier pays.
         */
        private String cash_limit_cny;
        /**
         * 1: withdrawable now.
         */
        private int allow_cash;
        private String cash_desc;
        /**
         * Selection on screen only; the server never sends it.
         */
        private boolean selected;

        public String getOrigin_id() {
            return origin_id;
        }

        public void setOrigin_id(String origin_id) {
            this.origin_id = origin_id;
        }

        public String getCash_limit() {
            return cash_limit;
        }

        public void setCash_limit(String cash_limit) {
            this.cash_limit = cash_limit;
        }

        public String getCash_limit_cny() {
            return cash_limit_cny;
        }

        public void setCash_limit_cny(String cash_limit_cny) {
            this.cash_limit_cny = cash_limit_cny;
        }

        /**
         * Same meaning as NormalCash's flag: only 1 allows withdrawing now.
         */
        public int getAllow_cash() {
            return allow_cash;
        }

        public void setAllow_cash(int allow_cash) {
            this.allow_cash = allow_cash;
        }

        public String getCash_desc() {
            return cash_desc;
        }

        public void setCash_desc(String cash_desc) {
            this.cash_desc = cash_desc;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Marks only this tier, as in NormalCash; other selections are not cleared here.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Tips row of the withdraw list.
     */
    public static class ItemTips {
    }
}
