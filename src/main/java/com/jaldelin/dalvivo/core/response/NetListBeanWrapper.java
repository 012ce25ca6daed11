/*
 * Carries a list payload nested inside a ListData holder. getList and isDataListOK reach through
 * that holder and treat a missing holder the same as a missing list.
 */
package com.jaldelin.dalvivo.core.response;

import java.util.List;

/**
 * 描述：最外层 wrapper，用于返回列表数据
 **/

public class NetListBeanWrapper<T> extends NetBaseWrapper {

    public NetListBeanWrapper() {
        super();
    }

    public NetListBeanWrapper(boolean localException, String localMsg) {
        super(localException, localMsg);
    }

    private ListData<T> data;

    public ListData<T> getData() {
        return data;
    }

    public List<T> getList() {
        if (data==null){
            return null;
        }
        // The list is read through getList2 but written through setList.
        return data.getList2();
    }

    public void setData(ListData<T> data) {
        this.data = data;
    }

    public boolean isDataListOK() {
        return data != null && data.getList2() != null;
    }

    /**
     * Plain wrapper that nests the list one level below `data`.
     */
    public static class ListData<S> {

        public ListData() { }

        public ListData(List<S> list) {
            this.list = list;
        }

        private List<S> list;

        public List<S> getList2() {
            return list;
        }

        public void setList(List<S> list) {
            this.list = list;
        }

    }

}
