/*
 * Wraps a single task reply: errno and errmsg give the outcome, and info holds one
 * TaskThirdBean.ListBean, the same row type the task list uses. info is null until set.
 */
package com.renveza.zhuan.bean.task_third;

/**
 * 高价任务详情
 */
public class TaskDetailBean {

    /**
     * errno : 0
     * errmsg : success
     * info : one TaskThirdBean.ListBean
     */

    private int errno;
    private String errmsg;
    private TaskThirdBean.ListBean info;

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

    public TaskThirdBean.ListBean getInfo() {
        return info;
    }

    public void setInfo(TaskThirdBean.ListBean info) {
        this.info = info;
    }
}
