/*
 * Holds the task list reply: errno and errmsg give the outcome, and list holds one ListBean per
 * task. Each ListBean carries the task's ids, status, texts, download link, reward and counts,
 * plus two nested structures: remarks_content_show, an ordered list of ImageText blocks, and
 * custom_col, a map of extra inputs. ListBean and ImageText are Serializable, so one task can be
 * passed whole through Java serialization; the outer reply cannot.
 */
package com.renveza.zhuan.bean.task_third;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 高价任务
 */
public class TaskThirdBean {

    /**
     * errno : 0
     * errmsg : success
     * list : [{"task_id":"301","order_id":"","task_status":-1,"desc":"...","amount":"1500", ...}]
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
     * Serializing a ListBean also writes its ImageText list and custom_col map. So ImageText must
     * stay Serializable and the List instance set here must be a Serializable implementation such
     * as ArrayList, or writeObject throws NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String task_id;
        private String order_id;
        /**
         * -1 未申请, 0 进行中, 1 审核中, 2 已完成, 3 已失败.
         */
        private int task_status;
        private String desc;
        /**
         * desc and describe are separate Strings; nothing here derives one from the other.
         */
        private String describe;
        private String header_msg;
        /**
         * HTML.
         */
        private String remarks;
        private String download_url;
        /**
         * Blocks keep the order they were set in, so rendering them in sequence interleaves text
         * and images as sent; the list is null until set.
         */
        private List<ImageText> remarks_content_show;
        /**
         * audit_msg and audit_reason are stored as given; nothing here ties them to task_status.
         */
        private String audit_msg;
        private String audit_reason;
        /**
         * Label shown → form field name of an extra text input.
         */
        private HashMap<String, String> custom_col;
        /**
         * A String such as "1500"; parse it before arithmetic.
         */
        private String amount;
        private String icon_img;
        /**
         * task_max_num and accept_num are plain ints; nothing here checks accept_num against
         * task_max_num.
         */
        private int task_max_num;
        private int accept_num;
        private String time;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns the raw int; nothing here rejects values outside the listed range.
         */
        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getHeader_msg() {
            return header_msg;
        }

        public void setHeader_msg(String header_msg) {
            this.header_msg = header_msg;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public List<ImageText> getRemarks_content_show() {
            return remarks_content_show;
        }

        public void setRemarks_content_show(List<ImageText> remarks_content_show) {
            this.remarks_content_show = remarks_content_show;
        }

        public String getAudit_msg() {
            return audit_msg;
        }

        public void setAudit_msg(String audit_msg) {
            this.audit_msg = audit_msg;
        }

        public String getAudit_reason() {
            return audit_reason;
        }

        public void setAudit_reason(String audit_reason) {
            this.audit_reason = audit_reason;
        }

        /**
         * HashMap iteration order is not insertion order, so inputs built by looping over this map
         * can come out in any order.
         */
        public HashMap<String, String> getCustom_col() {
            return custom_col;
        }

        public void setCustom_col(HashMap<String, String> custom_col) {
            this.custom_col = custom_col;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public int getTask_max_num() {
            return task_max_num;
        }

        public void setTask_max_num(int task_max_num) {
            this.task_max_num = task_max_num;
        }

        public int getAccept_num() {
            return accept_num;
        }

        public void setAccept_num(int accept_num) {
            this.accept_num = accept_num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Also Serializable, and since no serialVersionUID is declared the runtime derives one from
     * its fields; changing them stops objects written before the change from being read. type is
     * matched as given, and must is an int with no range check.
     */
    public static class ImageText implements Serializable {
        /**
         * "text" or "image".
         */
        private String type;
        /**
         * The text, or the example image URL.
         */
        private String data;
        /**
         * 1 on an image: the user uploads one screenshot for it.
         */
        private int must;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getMust() {
            return must;
        }

        public void setMust(int must) {
            this.must = must;
        }
    }
}
