/*
 * Counts of fast and slow charging piles, total and free, for one charger brand at a site.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 网点某品牌充电桩的数量
 */
public class ChargeStubInfo {
    public String stubBrandName;
    // 快充总数
    public int fastStubCount;
    // 空闲快充
    public int ableFastStubCount;
    // 慢充总数
    public int slowStubCount;
    // 空闲慢充
    public int ableSlowStubCount;
}
