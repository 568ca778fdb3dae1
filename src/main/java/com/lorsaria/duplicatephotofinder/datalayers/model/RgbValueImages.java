package com.lorsaria.duplicatephotofinder.datalayers.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Samples an image's colours for AppManager.rgbCompare. The image is split into a 3 x 3 grid:
 * the eight outer cells (segments 1 to 8) give a 2 x 2 grid of samples each, 32 in all, and the
 * centre cell (segment 9) a 9 x 9 grid, 81. The places depend only on the image's size, so two
 * images of the same size are sampled at the same places.
 */
public class RgbValueImages {

    public List<RgbObject> getRgbValue(Bitmap bitmap) {
        List<RgbObject> samples = new ArrayList<>();
        int cellWidth = bitmap.getWidth() / 3;
        int cellHeight = bitmap.getHeight() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (row != 1 || column != 1) {
                    addSamples(samples, bitmap, column * cellWidth, row * cellHeight, cellWidth, cellHeight, 2);
                }
            }
        }
        addSamples(samples, bitmap, cellWidth, cellHeight, cellWidth, cellHeight, 9);
        return samples;
    }

    private void addSamples(List<RgbObject> samples, Bitmap bitmap, int left, int top, int width, int height, int perSide) {
        for (int y = 0; y < perSide; y++) {
            for (int x = 0; x < perSide; x++) {
                int pixel = bitmap.getPixel(left + (2 * x + 1) * width / (2 * perSide),
                        top + (2 * y + 1) * height / (2 * perSide));
                samples.add(AppManager.getRgbObject(pixel));
            }
        }
    }
}
