/*
 * Carries a status message made of four strings and a flag, and lets Android pass it as a
 * Parcelable, for example nested inside AdDataResponse. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them: description, buttonText, playStoreUrl, appLogo,
 * then the flag as a byte.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeStatus implements Parcelable {
    public static final Creator<ChangeStatus> CREATOR = new Creator<ChangeStatus>() {
        @Override
        public ChangeStatus createFromParcel(Parcel in) {
            return new ChangeStatus(in);
        }

        @Override
        public ChangeStatus[] newArray(int size) {
            return new ChangeStatus[size];
        }
    };
    private String description;
    private String buttonText;
    private String playStoreUrl;
    private String appLogo;
    /**
     * This flag is read and written only through getIsSuspended and setIsSuspended, since no
     * accessor uses the field's own name.
     */
    private boolean isStatusChanged;

    protected ChangeStatus(Parcel in) {
        description = in.readString();
        buttonText = in.readString();
        playStoreUrl = in.readString();
        appLogo = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        isStatusChanged = in.readByte() != 0;
    }

    /**
     * Leaves all four strings null and the flag false until the setters are called.
     */
    public ChangeStatus() {

    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsSuspended() {
        return isStatusChanged;
    }

    public void setIsSuspended(boolean isStatusChanged) {
        this.isStatusChanged = isStatusChanged;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(buttonText);
        dest.writeString(playStoreUrl);
        dest.writeString(appLogo);
        dest.writeByte((byte) (isStatusChanged ? 1 : 0));
    }
}
