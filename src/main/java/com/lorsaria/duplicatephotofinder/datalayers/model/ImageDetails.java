/*
 * Plain mutable holder: each setter stores its argument unchanged and each getter returns it, with
 * no checks. Null paths, zero sizes and negative positions pass through as given. Being
 * Serializable, the object and its fields can be written with Java serialization.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

import java.io.Serializable;

/**
 * One photo or video of a duplicate group: its path, size, date, resolution, the group tag it
 * belongs to, its position in the scanned list and whether it is checked.
 */
public class ImageDetails implements Serializable {
    private String image;
    private long imageSize;
    /**
     * False until set, so a new item starts unchecked.
     */
    private boolean imageCheckBox;
    private long dateAndTime;
    /**
     * Zero until set, so items whose tag is never set all share tag 0.
     */
    private int imageItemGrpTag;
    /**
     * Zero until set, the same value as the first entry of a list.
     */
    private int position;
    private String imageResolution;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public boolean isImageCheckBox() {
        return imageCheckBox;
    }

    public void setImageCheckBox(boolean imageCheckBox) {
        this.imageCheckBox = imageCheckBox;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public int getImageItemGrpTag() {
        return imageItemGrpTag;
    }

    public void setImageItemGrpTag(int imageItemGrpTag) {
        this.imageItemGrpTag = imageItemGrpTag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImageResolution() {
        return imageResolution;
    }

    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }
}
