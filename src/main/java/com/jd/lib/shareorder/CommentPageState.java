package com.jd.lib.shareorder;

/**
 * List state shared by the comment list's classes: the current-sku filter (sent as isCurrentSku),
 * whether a refresh is under way (sent as !isFirstRequest) and whether the data was just loaded.
 */
public final class CommentPageState {

    public static final CommentPageState INSTANCE = new CommentPageState();

    private boolean firstLaunch;
    private boolean refreshing;
    private boolean dataLoaded;

    private CommentPageState() {
    }

    public boolean getFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean getDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }
}
