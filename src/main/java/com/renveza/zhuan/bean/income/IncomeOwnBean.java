/*
 * Holds the caller's own income rows: errno and errmsg give the outcome, and list holds one
 * ListBean per entry. Each row has the same first three columns as IncomeAwardBean's rows but ends
 * with amount instead of father_divide.
 */
package com.renveza.zhuan.bean.income;

import java.util.List;

/**
 * 我的收入
 */
public class IncomeOwnBean {

    /**
     * errno : 0
     * errmsg : success
     * list : [{"task_type_name":"分享","app_name":"分享奖励","time":"2018-09-20 12:00","amount":"20"}]
     */

    private int errno;
    private String errmsg;
    /**
     * Stays null until set; check before iterating.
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

    /**
     * All four fields are Strings, so amount must be parsed before arithmetic; for instance, the
     * sample "20" becomes 20.
     */
    public static class ListBean {
        private String task_type_name;
        private String app_name;
        /**
         * Kept as sent and unparsed, so sorting by it is text ordering. That matches time order
         * only while every value shares one fixed-width format.
         */
        private String time;
        private String amount;

        public String getTask_type_name() {
            return task_type_name;
        }

        public void setTask_type_name(String task_type_name) {
            this.task_type_name = task_type_name;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
