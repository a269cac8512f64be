package com.rent.zona.commponent.popup;

import java.util.List;

/** An entry of a condition popup: its text and, for nested popups, the entries under it. */
public interface ConditionBean {

    String getShowCondition();

    /** The entries of the next column; null or empty when there are none. */
    default List<? extends ConditionBean> getSubitems() {
        return null;
    }
}
