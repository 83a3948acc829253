/*
 * Holds one detail record: descriptive strings, an int day count and price, an array of intro
 * image strings, and a map of TaskBean entries keyed by Integer. Each TaskBean holds a Day string,
 * an int TaskMoney and a TaskIntro string.
 */
package com.renveza.zhuan.bean.extension;

import java.util.HashMap;

/**
 * 自有app开发详情
 */

public class ZyDetailBean {

    /**
     * PackName : ml.sd.down
     * Title : 何何吧
     * Intro : 何何吧,是一款背诵古诗、历史的APP软件。各种经典的历史典故,或成语,我们以图文并茂的形式呈现,让你深深的印象,永远不能忘记.
     * Day : 2
     * Money : 10
     */

    private String PackName;
    private String AdsId;// 广告id
    private String Title;
    private String Logo;
    private String Intro;
    /**
     * Day is an int here while TaskBean.Day is a String, so comparing the two needs a conversion.
     */
    private int Day;
    /**
     * Price is an int, so a fractional value cannot be held.
     */
    private int Price;
    private String Size;
    private String is_register;
    /**
     * getIntroImg returns this same array, so writing into it changes the bean's contents; the
     * array is null until setIntroImg runs.
     */
    private String[] IntroImg;
    /**
     * The Integer keys are independent of each TaskBean's own Day string; nothing here checks that
     * they match or that keys are consecutive, and a HashMap gives no key order when iterated.
     */
    private HashMap<Integer, TaskBean> Task;

    public String getAdsId() {
        return AdsId;
    }

    public void setAdsId(String adsId) {
        AdsId = adsId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getPackName() {
        return PackName;
    }

    public void setPackName(String PackName) {
        this.PackName = PackName;
    }

    public int getPrice() {
        return Price;
    }

    /**
     * The parameter named Day is stored into Price; the Day field changes only through setDay.
     */
    public void setPrice(int Day) {
        this.Price = Day;
    }

    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public HashMap<Integer, TaskBean> getTask() {
        return Task;
    }

    public void setTask(HashMap<Integer, TaskBean> Task) {
        this.Task = Task;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public String[] getIntroImg() {
        return IntroImg;
    }

    public void setIntroImg(String[] IntroImg) {
        this.IntroImg = IntroImg;
    }

    public static class TaskBean {


        /**
         * Day : 1
         * TaskMoney : 50
         * TaskIntro :
         */

        private String Day;
        private int TaskMoney;
        private String TaskIntro;

        public String getDay() {
            return Day;
        }

        public void setDay(String Day) {
            this.Day = Day;
        }

        public int getTaskMoney() {
            return TaskMoney;
        }

        public void setTaskMoney(int TaskMoney) {
            this.TaskMoney = TaskMoney;
        }

        public String getTaskIntro() {
            return TaskIntro;
        }

        public void setTaskIntro(String TaskIntro) {
            this.TaskIntro = TaskIntro;
        }
    }


}
