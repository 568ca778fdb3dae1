/*
 * Pairs a Data payload with a boxed Boolean error flag. Both start null, so getIsError can return
 * null, and unboxing that null would throw.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

public class Consent {

    private Data data;
    private Boolean isError;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

}
