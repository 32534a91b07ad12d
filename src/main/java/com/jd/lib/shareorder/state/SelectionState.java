/*
 * Holds a selection's state: a selected id, a checked flag, a sort type, a label and a page size
 * defaulting to 10.
 */
package com.jd.lib.shareorder.state;

import com.weltetia.cleanmvp.engine.BaseState;

public final class SelectionState extends BaseState {

    //一页多少个
    private int pageSize = 10;
    private int selectedId;
    private boolean checked;
    private int sortType;

    private String label;

    public final boolean getChecked(){
        return checked;
    }

    public final void setChecked(boolean checked){
        this.checked = checked;
    }

    public final int getSelectedId() {
        return selectedId;
    }

    public final void setSelectedId(int selectedId){
        this.selectedId = selectedId;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getSortType() {
        return sortType;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * The argument is ignored and only the label is cleared; the selected id, checked flag, sort
     * type and page size keep their values.
     */
    public final void clearState(int sceneInt) {
        label = null;
    }
}
