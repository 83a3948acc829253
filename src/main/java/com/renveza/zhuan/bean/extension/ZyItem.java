/*
 * Wraps a list of AdsListBean entries, each holding text fields, an int price and two int task
 * values; AdsList stays null until setAdsList is called, so callers should check it before
 * iterating.
 */
package com.renveza.zhuan.bean.extension;

import java.util.List;

/**
 * 自有app列表
 */

public class ZyItem {

    /**
     * AdsId : 8                             //广告id
     * Title : 何何吧
     * Size : 4.8M
     * Detail : 何何吧,是一款背诵古诗、历史的APP软件。各种经典的历史典故,或成语,我们以图文并茂的形式呈现,让你深深的印象,永远不能忘记.
     * PackName : ml.sd.down
     * Price : 10
     */

    private List<AdsListBean> AdsList;

    public List<AdsListBean> getAdsList() {
        return AdsList;
    }

    public void setAdsList(List<AdsListBean> AdsList) {
        this.AdsList = AdsList;
    }

    public static class AdsListBean {
        /**
         * AdsId is a String here, as in ZyDetailBean, so a sample value like 8 is held as the text
         * 8, not as a number.
         */
        private String AdsId;
        private String Title;
        private String Logo;
        /**
         * Size keeps its unit in the text, as in 4.8M, so it cannot be read as a number without
         * stripping the unit first.
         */
        private String Size;
        private String Detail;
        private String PackName;
        /**
         * Price is an int, 10 in the sample, so fractional prices cannot be held.
         */
        private int Price;
        /**
         * is_register is a String rather than a boolean, so checks on it compare text.
         */
        private String is_register;
        /**
         * TaskSign and TaskDay are ints that stay 0 until set.
         */
        private int TaskSign;
        private int TaskDay;

        public String getAdsId() {
            return AdsId;
        }

        public void setAdsId(String AdsId) {
            this.AdsId = AdsId;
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

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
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

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getIs_register() {
            return is_register;
        }

        public void setIs_register(String is_register) {
            this.is_register = is_register;
        }

        public int getTaskSign() {
            return TaskSign;
        }

        public void setTaskSign(int TaskSign) {
            this.TaskSign = TaskSign;
        }

        public int getTaskDay() {
            return TaskDay;
        }

        public void setTaskDay(int TaskDay) {
            this.TaskDay = TaskDay;
        }
    }
}
