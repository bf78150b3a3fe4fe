/*
 * Holds a named section with a selection flag and a label whose visibility can be toggled. The
 * name is final and is set once by the constructor.
 */
package com.galmeto.firstcampro.bean;

public class Section {
    private final String name;
    private boolean select;
    private String selectText;
    private boolean isShowSelectText;

    public boolean isShowSelectText() {
        return isShowSelectText;
    }

    public void setShowSelectText(boolean showSelectText) {
        isShowSelectText = showSelectText;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A new Section always starts unselected, labelled "Select", with that label hidden.
     */
    public Section(String name) {
        this.name = name;
        select = false;
        selectText = "Select";
        isShowSelectText = false;

    }

    public String getName() {
        return name;
    }
}
