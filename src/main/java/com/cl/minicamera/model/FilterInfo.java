/*
 * Holds one filter entry's type code and selection flag; the adapter reads both and flips the flag
 * on clicks.
 */
package com.cl.minicamera.model;

public class FilterInfo {
    private boolean mSelected;
    private int mFilterType;

    public FilterInfo() {
        mSelected = false;
    }

    public void setFilterType(int type) {
        mFilterType = type;
    }

    public int getFilterType() {
        return mFilterType;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean select) {
        mSelected = select;
    }
}
