/*
 * Holds one question with its id, text, answer count and answers, as plain properties filled from
 * a response.
 */
package com.jd.lib.shareorder.entity;

import java.util.List;

/**
 * One question of a Q&A card.
 */
public class QuestionBean {

    private String questionId;
    private String questionContent;
    /**
     * The count and its display text are separate strings; nothing here derives either from
     * answerList, so they need not match its size.
     */
    private String answerCount;
    private String answerCountText;
    /**
     * The setter keeps the caller's list itself, not a copy.
     */
    private List<AnswerListBean> answerList;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getAnswerCountText() {
        return answerCountText;
    }

    public void setAnswerCountText(String answerCountText) {
        this.answerCountText = answerCountText;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }
}
