/*
 * Adds a single typed payload, modelData, to the base response. isDataOK only checks that the
 * payload is non-null, apart from any success check.
 */
package com.jaldelin.dalvivo.core.response;

/**
 * 描述：用于返回对象
 **/

public class NetBeanWrapper<T> extends NetBaseWrapper {
    public NetBeanWrapper() {
        super();
    }

    public NetBeanWrapper(boolean localException, String localMsg) {
        super(localException, localMsg);
    }

    private T modelData;

    public boolean isDataOK() {
        return modelData != null;
    }

    public T getModelData() {
        return modelData;
    }

    public void setModelData(T modelData) {
        this.modelData = modelData;
    }
}
