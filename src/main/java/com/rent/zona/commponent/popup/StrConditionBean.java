/*
 * Plain-text ConditionBean whose shown text is fixed at construction, while its sub-items can be
 * set later; getSubitems returns null until setSubitems is called, and the three-column popup
 * shows a null list as an empty column.
 */
package com.rent.zona.commponent.popup;

import java.util.List;

/** A condition that is just a text, with optional entries under it. */
public class StrConditionBean implements ConditionBean {

    private final String condition;
    private List<? extends ConditionBean> subitems;

    public StrConditionBean(String condition) {
        this.condition = condition;
    }

    @Override
    public String getShowCondition() {
        return condition;
    }

    @Override
    public List<? extends ConditionBean> getSubitems() {
        return subitems;
    }

    public void setSubitems(List<? extends ConditionBean> subitems) {
        this.subitems = subitems;
    }
}
