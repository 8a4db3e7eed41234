/*
 * Carries both a page request and its answer. The adapter sets pageNo, the loader sends the object
 * out and fills in rows, and BaseListViewAdapter compares the row count with pageSize to decide
 * whether another page may follow.
 */
package com.galmetra.android.mc.comp.listview;

import java.util.List;

/**
 * 分页对象: sent as the request (page number, page size, sort field) and returned by the server
 * with the rows of that page.
 */
public class Page<T> {

    /**
     * 1-based page number.
     */
    private int pageNo = 1;
    /**
     * This is the threshold for a full page: an answer with 10 or more rows keeps paging on, one
     * with fewer ends it.
     */
    private int pageSize = 10;
    private String sortName;
    /**
     * Null until the answer is filled in; null or empty means the adapter adds no rows.
     */
    private List<T> rows;

    public Page() {
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
