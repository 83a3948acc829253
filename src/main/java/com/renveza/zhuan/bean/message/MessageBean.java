/*
 * Holds a list of messages: errno and errmsg report the outcome, and list carries one ListBean per
 * message with id, title, content, time and status. Only ListBean is Serializable, so a single
 * message can be written with Java serialization while the outer reply cannot.
 */
package com.renveza.zhuan.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 公告 / 私信
 */
public class MessageBean {

    /**
     * errno : 0
     * errmsg : success
     * list : [{"_id":"m17","title":"提现成功","content":"...","time":"2018-09-20 12:00","status":1}]
     */

    private int errno;
    private String errmsg;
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Fields are only Strings and an int, so default serialization covers them. Since no
     * serialVersionUID is declared, the runtime derives one from the class shape, so adding or
     * removing a field stops objects written with the old shape from being read.
     */
    public static class ListBean implements Serializable {
        private String _id;
        private String title;
        private String content;
        private String time;
        /**
         * 1: unread.
         */
        private int status;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
