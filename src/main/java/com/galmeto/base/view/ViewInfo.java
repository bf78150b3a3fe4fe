package com.galmeto.base.view;

/**
 * Identifies an injected view by its own ID together with the ID of the view it sits in.
 */
final class ViewInfo {

    /**
     * value is the ID of the view.
     */
    public int value;
    /**
     * parentId is the parent of the view for current view. It may be 0, means currently is root.
     */
    public int parentId;

    /**
     * Equal only when both IDs match, so one view ID under two parents gives two distinct entries.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ViewInfo info = (ViewInfo) o;

        if (value != info.value) {
            return false;
        }
        return parentId == info.parentId;
    }

    @Override
    public int hashCode() {
        int result = value;
        result = 31 * result + parentId;
        return result;
    }
}
