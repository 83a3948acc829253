/*
 * Holds a set of contribution rows: errno and errmsg report the reply's outcome, and list holds
 * one ListBean per row with task type, app name, time and father_divide. The class only stores
 * values; no method filters, sorts or sums rows.
 */
package com.renveza.zhuan.bean.income;

import java.util.List;

/**
 * 徒弟贡献
 */
public class IncomeAwardBean {

    /**
     * errno : 0
     * errmsg : success
     * list : [{"task_type_name":"高价任务","app_name":"XX App","time":"2018-09-20 12:00","father_divide":"10"}]
     */

    private int errno;
    private String errmsg;
    /**
     * Null until set, so check it before iterating; setList can also store an empty list.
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
     * Every field is a String, father_divide included, so totals need parsing first; the sample's
     * "10" parses to 10.
     */
    public static class ListBean {
        private String task_type_name;
        private String app_name;
        /**
         * Kept as the text the server sends; nothing here parses it.
         */
        private String time;
        /**
         * Coins this row brought to the caller.
         */
        private String father_divide;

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

        public String getFather_divide() {
            return father_divide;
        }

        public void setFather_divide(String father_divide) {
            this.father_divide = father_divide;
        }
    }
}
