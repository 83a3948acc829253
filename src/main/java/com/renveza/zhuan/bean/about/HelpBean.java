/*
 * Reply of the newcomer-help request: errno and errmsg plus one new_comer block. That block holds
 * the service hours, two QQ numbers and the question list. NewcomerAdapter takes the question list
 * and turns each QuestionsBean into a group whose single child is its answer.
 */
package com.renveza.zhuan.bean.about;

import java.util.List;

/**
 * 新手帮助
 */
public class HelpBean {

    /**
     * errno : 0
     * errmsg : success
     * new_comer : {"online_time":"9:00-18:00","service_qq":"10001","group_qq":"20002","questions":[{"question":"如何提现?","answer":"..."}]}
     */

    private int errno;
    private String errmsg;
    /**
     * Stays null unless the reply sets it, so check it before reading the question list.
     */
    private NewComerBean new_comer;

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

    public NewComerBean getNew_comer() {
        return new_comer;
    }

    public void setNew_comer(NewComerBean new_comer) {
        this.new_comer = new_comer;
    }

    public static class NewComerBean {
        /**
         * Kept as free text such as "9:00-18:00", not parsed into times.
         */
        private String online_time;
        /**
         * QQ numbers are strings, so they are kept digit for digit.
         */
        private String service_qq;
        private String group_qq;
        /**
         * May be null; NewcomerAdapter counts a null list as zero groups.
         */
        private List<QuestionsBean> questions;

        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public String getService_qq() {
            return service_qq;
        }

        public void setService_qq(String service_qq) {
            this.service_qq = service_qq;
        }

        public String getGroup_qq() {
            return group_qq;
        }

        public void setGroup_qq(String group_qq) {
            this.group_qq = group_qq;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        /**
         * One row of the expandable list: the question is the group, the answer its child.
         */
        public static class QuestionsBean {
            /**
             * Text of the group row in NewcomerAdapter.
             */
            private String question;
            /**
             * Text of the single child row, and also what getChild returns.
             */
            private String answer;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
