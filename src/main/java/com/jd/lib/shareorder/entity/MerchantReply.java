/*
 * Holds the shop name and the reply text shown under a review, as two plain properties.
 */
package com.jd.lib.shareorder.entity;

/**
 * The shop's reply to a review.
 */
public class MerchantReply {

    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
