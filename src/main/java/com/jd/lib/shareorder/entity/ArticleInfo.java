/*
 * Article card of the list: an icon, a title and the list of its articles. Each article is an
 * ArticleListBean.
 */
package com.jd.lib.shareorder.entity;

import java.util.List;

/**
 * An article card (list item type 3) with its articles.
 */
public class ArticleInfo extends BaseComment {

    private String articleIcon;
    private String articleTitle;
    private List<ArticleListBean> articleList;

    public ArticleInfo() {
        // Every instance starts as item type 3, which is the view type the list uses for this
        // card. A later setItemType can still change it.
        setItemType(3);
    }

    public String getArticleIcon() {
        return articleIcon;
    }

    public void setArticleIcon(String articleIcon) {
        this.articleIcon = articleIcon;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }
}
