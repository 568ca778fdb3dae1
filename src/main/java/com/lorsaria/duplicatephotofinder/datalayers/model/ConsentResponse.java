package com.lorsaria.duplicatephotofinder.datalayers.model;

/**
 * Has the same shape as Consent: a Data payload and a nullable boxed error flag, both null until
 * their setters run.
 */
public class ConsentResponse {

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
