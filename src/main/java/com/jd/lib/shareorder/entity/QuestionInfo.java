/*
 * Holds a Q&A card as a list item: a header icon and title, a flag for more questions, and the
 * question list.
 */
package com.jd.lib.shareorder.entity;

import java.util.List;

/**
 * A Q&A card: item type 4 for the old style, 41 for the new style.
 */
public class QuestionInfo extends BaseComment {

    private String questionIcon;
    private String questionTitle;
    private boolean isMoreQuestion;
    private List<QuestionBean> questionList;

    public QuestionInfo() {
        // Only type 4 is set here; a new-style card becomes 41 through setItemType afterwards.
        setItemType(4);
    }

    public String getQuestionIcon() {
        return questionIcon;
    }

    public void setQuestionIcon(String questionIcon) {
        this.questionIcon = questionIcon;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public boolean isIsMoreQuestion() {
        return isMoreQuestion;
    }

    public void setIsMoreQuestion(boolean isMoreQuestion) {
        this.isMoreQuestion = isMoreQuestion;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }
}
