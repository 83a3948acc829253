/*
 * Holds invite details as plain mutable fields, each with a getter and a setter, and no logic. The
 * fields cover counts, amounts and rates for two levels, QR code placement numbers, several
 * strings and a rule list. Every numeric field is an int, so values are whole numbers. Unset
 * numbers read as 0, and unset strings and the list read as null.
 */
package com.renveza.zhuan.bean.invite;

import java.util.List;

public class InviteInfoBean {

    /**
     * father_userid is an int here but a long in UserConfigBean, so a value above
     * Integer.MAX_VALUE fits there but cannot be held here.
     */
    private int father_userid;
    /**
     * The level1_ and level2_ fields come in matching num, amount and rate pairs. Nothing in this
     * class ties a pair together or checks one against the other.
     */
    private int level1_num;
    private int level2_num;
    private int level1_amount;
    private int level2_amount;
    /**
     * qrcode_x, qrcode_y and qrcode_length are plain ints with no range or sign check; any value a
     * caller sets is kept.
     */
    private int qrcode_x;
    private int qrcode_y;
    private int qrcode_length;
    private String img_url;
    private int invite_cnt;
    /**
     * award_amount and g_award_amount are separate stored fields; neither is computed from the
     * other or from the level amounts.
     */
    private int award_amount;
    private int g_award_amount;
    private int level1_rate;
    private int level2_rate;
    private int new_award;
    private String spread_code;
    private String invite_url;
    private String invite_docs;
    /**
     * logid is a String here, while UserConfigBean keeps its logid as a long.
     */
    private String logid;
    /**
     * The getter returns this list itself, so a caller that changes it changes the bean's
     * contents.
     */
    private List<String> rule;

    public int getFather_userid() {
        return father_userid;
    }

    public void setFather_userid(int father_userid) {
        this.father_userid = father_userid;
    }

    public int getLevel1_num() {
        return level1_num;
    }

    public void setLevel1_num(int level1_num) {
        this.level1_num = level1_num;
    }

    public int getLevel2_num() {
        return level2_num;
    }

    public void setLevel2_num(int level2_num) {
        this.level2_num = level2_num;
    }

    public int getLevel1_amount() {
        return level1_amount;
    }

    public void setLevel1_amount(int level1_amount) {
        this.level1_amount = level1_amount;
    }

    public int getLevel2_amount() {
        return level2_amount;
    }

    public void setLevel2_amount(int level2_amount) {
        this.level2_amount = level2_amount;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getInvite_cnt() {
        return invite_cnt;
    }

    public void setInvite_cnt(int invite_cnt) {
        this.invite_cnt = invite_cnt;
    }

    public int getAward_amount() {
        return award_amount;
    }

    public void setAward_amount(int award_amount) {
        this.award_amount = award_amount;
    }

    public int getG_award_amount() {
        return g_award_amount;
    }

    public void setG_award_amount(int g_award_amount) {
        this.g_award_amount = g_award_amount;
    }

    public int getLevel1_rate() {
        return level1_rate;
    }

    public void setLevel1_rate(int level1_rate) {
        this.level1_rate = level1_rate;
    }

    public int getLevel2_rate() {
        return level2_rate;
    }

    public void setLevel2_rate(int level2_rate) {
        this.level2_rate = level2_rate;
    }

    public int getNew_award() {
        return new_award;
    }

    public void setNew_award(int new_award) {
        this.new_award = new_award;
    }

    public String getSpread_code() {
        return spread_code;
    }

    public void setSpread_code(String spread_code) {
        this.spread_code = spread_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getInvite_docs() {
        return invite_docs;
    }

    public void setInvite_docs(String invite_docs) {
        this.invite_docs = invite_docs;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public List<String> getRule() {
        return rule;
    }

    public void setRule(List<String> rule) {
        this.rule = rule;
    }
}
