/*
 * Reply of the update check: errno and errmsg plus a version block. That block holds the package
 * url and the force flag, which decides whether url is opened.
 */
package com.renveza.zhuan.bean.about;

/**
 * 检查更新
 */
public class UpdateVersionBean {

    /**
     * errno : 0
     * errmsg : success
     * version : {"url":"http://.../app.apk","force":0}
     */

    private int errno;
    private String errmsg;
    /**
     * Null unless the reply sets it; holds url and force.
     */
    private VersionBean version;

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

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public static class VersionBean {
        /**
         * Download link of the package; the sample ends in .apk.
         */
        private String url;
        /**
         * 0: no update to install; any other value opens url.
         */
        private int force;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }
    }
}
