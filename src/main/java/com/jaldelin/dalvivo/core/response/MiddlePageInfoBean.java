/*
 * Generic holder for a single page-info object of any type S.
 */
package com.jaldelin.dalvivo.core.response;

import com.jaldelin.dalvivo.core.base.ReservedMarker;

public class MiddlePageInfoBean<S> extends ReservedMarker {

    private S pageInfo;

    public S getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(S pageInfo) {
        this.pageInfo = pageInfo;
    }

}
