/*
 * Serializable page of balance entries with paging counters; getList returns the list field
 * itself, not a copy.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;
import java.util.List;

public class Balance implements Serializable{
    public int pageNum;
    public int pageSize;
    public int total;
    public int pages;
    public List<BalanceDetail> list;

    public List<BalanceDetail> getList(){
        return list;
    }
}
