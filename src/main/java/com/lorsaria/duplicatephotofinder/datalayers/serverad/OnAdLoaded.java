/*
 * Single-method callback that hands its implementer one boolean, isAdLoaded.
 */
package com.lorsaria.duplicatephotofinder.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean isAdLoaded);
}
