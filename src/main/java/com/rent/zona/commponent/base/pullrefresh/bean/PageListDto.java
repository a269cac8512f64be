package com.rent.zona.commponent.base.pullrefresh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded page of a refresh list; dataList is never null unless set so.
 */
public class PageListDto<T> {

    public List<T> dataList = new ArrayList<>();
}
