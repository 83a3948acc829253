package com.renveza.zhuan.bean.feed;

/**
 * 阅读任务
 */
public class NewsInfoBean {

    /**
     * errno : 0 (100: today's reading task is already complete)
     * errmsg : success
     * num : 5
     * reward : 50
     */

    private int errno;
    private String errmsg;
    /**
     * Articles to read today.
     */
    private int num;
    /**
     * Coins for reading num articles today.
     */
    private int reward;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
