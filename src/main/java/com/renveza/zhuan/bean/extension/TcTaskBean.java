/*
 * Models a response with a Result header and a list of Surveys entries. Result carries a success
 * flag, a message and an int total; each SurveysBean holds only String fields, so numeric-looking
 * values like SurveyId or Money arrive as text and need parsing by the caller. Both top-level
 * fields stay null until their setters run.
 */
package com.renveza.zhuan.bean.extension;

import java.util.List;

public class TcTaskBean {

    /**
     * id : 10
     * Name : 20180802畅行天下采集SDK平台平台
     * Status : 0
     * SurveyId : 1796
     * Money : 1.00
     * MaxCount : 5000
     * TotalCount : 3468
     * CouponTemplateId : 0
     * LiveDate : 2027/5/26 0:00:00
     * CreatedDate : 2018/8/27 12:03:01
     * ToHomePage : 0
     * Describe : 1.打开软件
     * 2.等待5分钟
     * 3.最后领取任务奖励
     * CallbackLink :
     * LiveTime : 0
     * CreatedDateStr : 2018/8/27 12:03:01
     * LiveLinkPath :
     * payFrom : 0
     */

    private ResultBean Result;
    /**
     * Stays null until setSurveys is called, so code that iterates the list should check for null
     * first; its size is not tied to ResultBean.TotalCount by anything here.
     */
    private List<SurveysBean> Surveys;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public List<SurveysBean> getSurveys() {
        return Surveys;
    }

    public void setSurveys(List<SurveysBean> Surveys) {
        this.Surveys = Surveys;
    }

    public static class SurveysBean {
        private String Name;
        private String SurveyId;
        /**
         * Money is text, so a value like 1.00 needs parsing before it can be summed or compared
         * numerically.
         */
        private String Money;
        private String LiveLink;
        private String LiveDate;
        /**
         * TimeLong is also kept as text rather than a number, so any duration check must parse it
         * first.
         */
        private String TimeLong;
        private String Describe;
        private String Img;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSurveyId() {
            return SurveyId;
        }

        public void setSurveyId(String SurveyId) {
            this.SurveyId = SurveyId;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public String getLiveLink() {
            return LiveLink;
        }

        public void setLiveLink(String LiveLink) {
            this.LiveLink = LiveLink;
        }

        public String getLiveDate() {
            return LiveDate;
        }

        public void setLiveDate(String LiveDate) {
            this.LiveDate = LiveDate;
        }

        public String getTimeLong() {
            return TimeLong;
        }

        public void setTimeLong(String TimeLong) {
            this.TimeLong = TimeLong;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }
    }

    /**
     * Status part of the response: isSuccess follows the JavaBean boolean getter naming, and
     * Success is false until it is set.
     */
    public static class ResultBean {
        /**
         * Success : true
         * Message :
         * TotalCount : 25
         */

        private boolean Success;
        private String Message;
        /**
         * The sample shows 25; this count is stored as given and is separate from how many Surveys
         * entries are present.
         */
        private int TotalCount;

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }
    }
}
