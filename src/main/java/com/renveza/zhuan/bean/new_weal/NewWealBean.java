/*
 * Holds one reply with a task description plus a flat set of counters, flags, contact strings and
 * sharing values. The nested ListBean describes the task and its ConditionBean, while the top
 * level repeats some of the same names with separate values; in the sample, download_cnt is 1 at
 * the top and 3 in the condition. Nothing here compares the two sets or derives is_finish from
 * them, and every value is set and read as given.
 */
package com.renveza.zhuan.bean.new_weal;

/**
 * 新手福利
 */
public class NewWealBean {

    /**
     * errno : 0
     * errmsg : success
     * list : {"_id":"t11","desc":"新手红包","seperate_withdraw":1,"is_finish":0,"is_charge":0,"condition":{"download_cnt":3,"is_share_official":1}}
     * download_cnt : 1
     * is_share_official : 0
     * is_link_offical : 0
     * invite_cnt : 0
     * is_finish : 0
     * bind_gzh : 0
     * phone : ""
     * wx_num : ""
     * key : dWlkOjEwMDAx
     * img_url : http://.../poster.jpg
     * invite_url : http://.../i/ABC123
     * qrcode_x : 120
     * qrcode_y : 500
     * qrcode_length : 240
     */

    private int errno;
    private String errmsg;
    /**
     * Despite its name this is a single ListBean, matching the JSON object in the sample, not a
     * list; it is null until set.
     */
    private ListBean list;
    /**
     * Independent of list.condition.download_cnt; updating one does not touch the other.
     */
    private int download_cnt;
    private int is_share_official;
    private int is_link_offical;
    private int invite_cnt;
    /**
     * A separate field from list.is_finish, so the two can hold different values; read the one the
     * screen needs.
     */
    private int is_finish;
    /**
     * Like the other flags here it is an int rather than a boolean, and nothing restricts it to 0
     * and 1.
     */
    private int bind_gzh;
    /**
     * phone and wx_num are plain Strings stored as received; no format check happens here.
     */
    private String phone;
    private String wx_num;
    /**
     * Base64, handed on to the contact binding screen.
     */
    private String key;
    /**
     * img_url and invite_url are URL strings only; nothing here fetches or validates them.
     */
    private String img_url;
    private String invite_url;
    /**
     * qrcode_x, qrcode_y and qrcode_length are raw ints, 120, 500 and 240 in the sample. Nothing
     * here scales them or checks them against any image size.
     */
    private int qrcode_x;
    private int qrcode_y;
    private int qrcode_length;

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

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public int getDownload_cnt() {
        return download_cnt;
    }

    public void setDownload_cnt(int download_cnt) {
        this.download_cnt = download_cnt;
    }

    public int getIs_share_official() {
        return is_share_official;
    }

    public void setIs_share_official(int is_share_official) {
        this.is_share_official = is_share_official;
    }

    public int getIs_link_offical() {
        return is_link_offical;
    }

    public void setIs_link_offical(int is_link_offical) {
        this.is_link_offical = is_link_offical;
    }

    public int getInvite_cnt() {
        return invite_cnt;
    }

    public void setInvite_cnt(int invite_cnt) {
        this.invite_cnt = invite_cnt;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public int getBind_gzh() {
        return bind_gzh;
    }

    public void setBind_gzh(int bind_gzh) {
        this.bind_gzh = bind_gzh;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public int getQrcode_x() {
        return qrcode_x;
    }

    public void setQrcode_x(int qrcode_x) {
        this.qrcode_x = qrcode_x;
    }

    public int getQrcode_y() {
        return qrcode_y;
    }

    public void setQrcode_y(int qrcode_y) {
        this.qrcode_y = qrcode_y;
    }

    public int getQrcode_length() {
        return qrcode_length;
    }

    public void setQrcode_length(int qrcode_length) {
        this.qrcode_length = qrcode_length;
    }

    /**
     * The task entry holds an id, its description, three int flags and the condition to meet.
     */
    public static class ListBean {
        private String _id;
        private String desc;
        private int seperate_withdraw;
        private int is_finish;
        /**
         * is_charge, is_finish and seperate_withdraw are independent ints; no method here ties
         * them together.
         */
        private int is_charge;
        /**
         * Null until set, so null-check getCondition() before reading its counts.
         */
        private ConditionBean condition;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getSeperate_withdraw() {
            return seperate_withdraw;
        }

        public void setSeperate_withdraw(int seperate_withdraw) {
            this.seperate_withdraw = seperate_withdraw;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public int getIs_charge() {
            return is_charge;
        }

        public void setIs_charge(int is_charge) {
            this.is_charge = is_charge;
        }

        public ConditionBean getCondition() {
            return condition;
        }

        public void setCondition(ConditionBean condition) {
            this.condition = condition;
        }

        /**
         * Holds the two conditions as an int count and an int flag, sharing names with top-level
         * fields of the outer class but stored apart from them.
         */
        public static class ConditionBean {
            private int download_cnt;
            private int is_share_official;

            public int getDownload_cnt() {
                return download_cnt;
            }

            public void setDownload_cnt(int download_cnt) {
                this.download_cnt = download_cnt;
            }

            public int getIs_share_official() {
                return is_share_official;
            }

            public void setIs_share_official(int is_share_official) {
                this.is_share_official = is_share_official;
            }
        }
    }
}
