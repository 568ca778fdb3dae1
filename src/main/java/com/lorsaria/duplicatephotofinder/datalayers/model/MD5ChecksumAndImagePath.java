/*
 * Plain holder pairing a file path with its checksum, resolution and date. Setters store values
 * unchanged with no checks, and unset fields stay null or zero.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

/**
 * A scanned file with its MD5 checksum, read by the exact scans.
 */
public class MD5ChecksumAndImagePath {
    /**
     * Compared as a string, so two checksums match only if their case matches too; MD5Checksum
     * produces lower case.
     */
    private String md5Checksum;
    private String filePath;
    private String imageResolution;
    private long dateAndTime;

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public void setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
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
