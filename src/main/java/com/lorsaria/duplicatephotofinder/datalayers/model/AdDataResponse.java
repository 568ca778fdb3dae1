/*
 * Carries a response made of an error flag, a list of AdData, a privacy URL string and a nested
 * ChangeStatus, and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order, because a Parcel stores values
 * by position, not by name.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdDataResponse implements Parcelable {
    public static final Creator<AdDataResponse> CREATOR = new Creator<AdDataResponse>() {
        @Override
        public AdDataResponse createFromParcel(Parcel in) {
            return new AdDataResponse(in);
        }

        @Override
        public AdDataResponse[] newArray(int size) {
            return new AdDataResponse[size];
        }
    };
    /**
     * An instance from the no-argument constructor reports no error, a null list and an empty
     * privacy URL. The Parcel constructor replaces all four fields with whatever was written.
     */
    private boolean isError = false;
    private List<AdData> data = null;
    private String privacyUrl = "";
    private ChangeStatus changeStatus;

    public AdDataResponse() {
    }

    protected AdDataResponse(Parcel in) {
        // The boolean travels as one byte: true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        isError = in.readByte() != 0;
        data = in.createTypedArrayList(AdData.CREATOR);
        privacyUrl = in.readString();
        changeStatus = in.readParcelable(ChangeStatus.class.getClassLoader());
    }

    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(ChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    public List<AdData> getData() {
        return data;
    }

    public void setData(List<AdData> data) {
        this.data = data;
    }

    public boolean getIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isError ? 1 : 0));
        dest.writeTypedList(data);
        dest.writeString(privacyUrl);
        // ChangeStatus is written as a nested Parcelable, so the reader needs its class loader to
        // rebuild it, as the constructor supplies.
        dest.writeParcelable(changeStatus, flags);
    }
}
