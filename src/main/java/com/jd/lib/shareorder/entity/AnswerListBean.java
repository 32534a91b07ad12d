/*
 * Plain holder of an answer's text and time as strings, with getters and setters only.
 */
package com.jd.lib.shareorder.entity;

/**
 * One answer to a question.
 */
public class AnswerListBean {

    private String answerContent;
    private String answerTime;

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }
}
