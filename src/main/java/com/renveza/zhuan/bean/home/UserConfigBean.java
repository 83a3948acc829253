/*
 * Holds one user-configuration record as plain mutable fields, each with a getter and a setter,
 * plus a nested VersionBean. It has no logic, so every rule about these values lives in the code
 * that fills or reads it. Unset object fields stay null and unset numbers stay 0, so callers must
 * tell a missing value from a real zero themselves.
 */
package com.renveza.zhuan.bean.home;

import java.util.HashMap;
import java.util.List;

public class UserConfigBean {

    private VersionBean version;
    /**
     * Declared as HashMap rather than Map, so setter callers must pass a HashMap. The getter hands
     * out the live map, not a copy.
     */
    private HashMap<String, String> level_conf;
    private String app_url;
    private String announce;
    /**
     * errno and errmsg are only stored; nothing in this class reacts to a non-zero errno.
     */
    private int errno;
    private String errmsg;
    /**
     * feed_open and channel_prioperty hold boxed Integers, so an element can be null, and unboxing
     * that element would throw.
     */
    private List<Integer> feed_open;
    private String share_say;
    private String strategy_url;
    private String invite_help_url;
    private long logid;
    /**
     * The accessor names copy this spelling, so renaming the field also renames
     * getChannel_prioperty and setChannel_prioperty for every caller.
     */
    private List<Integer> channel_prioperty;
    private long father_userid;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<Integer> getFeed_open() {
        return feed_open;
    }

    public void setFeed_open(List<Integer> feed_open) {
        this.feed_open = feed_open;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public HashMap<String, String> getLevel_conf() {
        return level_conf;
    }

    public void setLevel_conf(HashMap<String, String> level_conf) {
        this.level_conf = level_conf;
    }

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getShare_say() {
        return share_say;
    }

    public void setShare_say(String share_say) {
        this.share_say = share_say;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getStrategy_url() {
        return strategy_url;
    }

    public void setStrategy_url(String strategy_url) {
        this.strategy_url = strategy_url;
    }

    public String getInvite_help_url() {
        return invite_help_url;
    }

    public void setInvite_help_url(String invite_help_url) {
        this.invite_help_url = invite_help_url;
    }

    public long getLogid() {
        return logid;
    }

    public void setLogid(long logid) {
        this.logid = logid;
    }

    public List<Integer> getChannel_prioperty() {
        return channel_prioperty;
    }

    public void setChannel_prioperty(List<Integer> channel_prioperty) {
        this.channel_prioperty = channel_prioperty;
    }

    public long getFather_userid() {
        return father_userid;
    }

    public void setFather_userid(long father_userid) {
        this.father_userid = father_userid;
    }

    /**
     * Static nested class, so it can be created without an enclosing UserConfigBean. It keeps the
     * version both as an int (version) and as a String (version_num), and nothing checks that the
     * two agree.
     */
    public static class VersionBean {

        private String url;
        private String desc;
        private int version;
        private int status;
        /**
         * status and force are plain ints with no range check, and an unset one reads as 0.
         */
        private int force;
        private String version_num;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }
    }
}
