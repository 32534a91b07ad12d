/*
 * Plain holder of one article's id, type, title, text, source, time, image address, jump address
 * and sku. Every field has a getter and a setter, and nothing else is done with them.
 */
package com.jd.lib.shareorder.entity;

/**
 * One article of an article card. articleType "0" is a report, "1" a discovery article.
 */
public class ArticleListBean {

    /**
     * All values are strings, even the ids and the sku. A field the data leaves out stays null
     * rather than 0 or empty.
     */
    private String articleId;
    /**
     * Kept as a string, so compare it with "0" or "1" through equals, never ==. A null type
     * matches neither value.
     */
    private String articleType;
    private String title;
    private String content;
    private String source;
    private String createTime;
    private String imageUrl;
    /**
     * Stored exactly as given; this class does no checking or rewriting of the address.
     */
    private String jumpMUrl;
    private String skuId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpMUrl() {
        return jumpMUrl;
    }

    public void setJumpMUrl(String jumpMUrl) {
        this.jumpMUrl = jumpMUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
