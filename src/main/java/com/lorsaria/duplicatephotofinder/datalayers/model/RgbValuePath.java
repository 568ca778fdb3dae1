/*
 * Plain holder linking an image path to its colour samples, resolution and date, with no
 * validation; unset fields stay null or zero.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

import java.util.List;

/**
 * A scanned image with its colour samples, read by the similar scan.
 */
public class RgbValuePath {
    /**
     * Stores the list passed in, not a copy, and returns that same list, so a change made through
     * either reference shows in both.
     */
    private List<RgbObject> listOfPixelsRgbValue;
    private String filePath;
    private String imageResolution;
    private long dateAndTime;

    public List<RgbObject> getListOfPixelsRgbValue() {
        return listOfPixelsRgbValue;
    }

    public void setListOfPixelsRgbValue(List<RgbObject> listOfPixelsRgbValue) {
        this.listOfPixelsRgbValue = listOfPixelsRgbValue;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImageResolution() {
        return imageResolution;
    }

    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }
}
