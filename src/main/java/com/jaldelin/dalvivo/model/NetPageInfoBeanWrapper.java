/*
 * Wraps a paged server response. An inner holder carries a MidListRespBean page, and the public
 * accessors read the page number, size, page count, total and list through it. Whenever the holder
 * or its page is absent they fall back to 0 or null instead of throwing.
 */
package com.jaldelin.dalvivo.model;

import com.jaldelin.dalvivo.core.response.NetBaseWrapper;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;

import java.util.List;

public class NetPageInfoBeanWrapper<T> extends NetBaseWrapper {
    private PageInfoMiddle<T> modelData;
    public int getPageNum() {
        return dataIsOK() ? modelData.getPageInfo().getPageNum() : 0;
    }
    public MidListRespBean<T> getPageInfo() {
        return dataIsOK() ? modelData.getPageInfo() : null;
    }
    /**
     * Guards every page accessor. It is true only when both the holder and its page bean are set,
     * so a response that has modelData but no pageInfo reads as empty.
     */
    public boolean dataIsOK() {
        return modelData != null && modelData.getPageInfo() != null;
    }
    public int getPageSize() {
        return dataIsOK() ? modelData.getPageInfo().getPageSize() : 0;
    }
    public int getPages() {
        return dataIsOK() ? modelData.getPageInfo().getPages() : 0;
    }
    public int getTotal() {
        return dataIsOK() ? modelData.getPageInfo().getTotal() : 0;
    }
    public List<T> getList() {
        return dataIsOK() ? modelData.getPageInfo().getList() : null;
    }
    @Override
    public String toString() {
        return super.toString() + "NetMidBeanWrapper{" +
                "modelData=" + modelData +
                '}';
    }

    public NetPageInfoBeanWrapper() {
    }

    public NetPageInfoBeanWrapper(boolean success, String msg) {
        super(success, msg);
    }

    /**
     * Looser than dataIsOK because it checks only the holder, so it can be true while getPageInfo
     * still returns null.
     */
    public boolean isDataOK() {
        return modelData != null;
    }

    public PageInfoMiddle<T> getModelData() {
        return modelData;
    }

    public void setModelData(PageInfoMiddle<T> modelData) {
        this.modelData = modelData;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing wrapper. Its own type
     * parameter Q is independent of the outer T.
     */
    public class PageInfoMiddle<Q> extends NetBeanWrapper{
        private MidListRespBean<Q> pageInfo;

        public MidListRespBean<Q> getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(MidListRespBean<Q> pageInfo) {
            this.pageInfo = pageInfo;
        }
    }
}
