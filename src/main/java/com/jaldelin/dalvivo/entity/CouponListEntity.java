/*
 * One page of coupons: the page number, the page count and that page's items.
 */
package com.jaldelin.dalvivo.entity;

import java.util.List;

/**
 * 优惠券列表的一页
 */
public class CouponListEntity {
    public int pageNum;
    public int pages;
    public List<Coupons> list;
}
