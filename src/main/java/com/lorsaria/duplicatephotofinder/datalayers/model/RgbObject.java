/*
 * Plain holder of one pixel's three channel values; setters accept any int with no range check,
 * and each channel is 0 until set.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

/**
 * The red, green and blue values of one sampled pixel.
 */
public class RgbObject {
    private int red;
    private int green;
    private int blue;

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }
}
