/*
 * Paging fields of a list reply: current page, page size, page count and total item count.
 * MidListRespBean extends it with the page's items. Any field missing from the reply stays 0, so a
 * missing pages value reads as zero pages.
 */
package com.jaldelin.dalvivo.core.response;

import com.jaldelin.dalvivo.core.base.ReservedMarker;

/**
 * 描述：分页数据的页码信息
 **/
public class BasePageInfoBean extends ReservedMarker {

    // 当前页
    private int pageNum;
    // 每页条数
    private int pageSize;
    // 总页数
    private int pages;
    // 总条数
    private int total;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
