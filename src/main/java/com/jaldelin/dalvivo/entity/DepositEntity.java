/*
 * One page of deposit records: the page number, the page count and that page's items.
 */
package com.jaldelin.dalvivo.entity;

import java.util.List;

/**
 * 押金明细的一页
 */
public class DepositEntity {
    public int pageNum;
    public int pages;
    public List<DepositDetailEntity> list;
}
