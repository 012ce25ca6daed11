/*
 * Same single-payload shape as NetBeanWrapper. toString also reports modelData after the base
 * fields.
 */
package com.jaldelin.dalvivo.core.response;

public class NetMidBeanWrapper<T> extends NetBaseWrapper {

    @Override
    public String toString() {
        // The base string is followed directly by the NetMidBeanWrapper part, with no separator
        // between them.
        return super.toString() + "NetMidBeanWrapper{" +
                "modelData=" + modelData +
                '}';
    }

    public NetMidBeanWrapper() {
        super();
    }

    public NetMidBeanWrapper(boolean localException, String localMsg) {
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
