/*
 * One page of a list reply: the paging fields from BasePageInfoBean plus that page's items of type
 * T. list stays null until it is set.
 */
package com.jaldelin.dalvivo.model;

import com.jaldelin.dalvivo.core.response.BasePageInfoBean;

import java.util.List;

/**
 * 一页列表数据：页码信息加本页的数据
 */
public class MidListRespBean<T> extends BasePageInfoBean {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
