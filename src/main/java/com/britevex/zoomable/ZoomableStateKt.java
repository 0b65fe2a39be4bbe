/*
 * Returns a ZoomableState that RememberSaveableKt.b keeps for the composition, then writes the
 * current minimum, maximum and middle scales and the content into it on every call. The minimum
 * and maximum go into fields a and b only when they differ from what is stored, and each such
 * change calls l(e()) on the state.
 */
package com.britevex.zoomable;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import sk.a_2;

public final class ZoomableStateKt {
    public static final ZoomableState rememberZoomableState(a_2 zoomableContent, Composer composer, int defaultsMask) {
        float minScale;
        float maxScale;
        float midScale;
        composer.f(-2144413107);
        // Each set bit of defaultsMask selects the default value of one parameter.
        if ((defaultsMask & 1) != 0) {
            minScale = 1.0f;
        } else {
            minScale = 0.0f;
        }
        if ((defaultsMask & 2) != 0) {
            maxScale = 4.0f;
        } else {
            maxScale = 0.0f;
        }
        if ((defaultsMask & 4) != 0) {
            midScale = 2.0f;
        } else {
            midScale = 0.0f;
        }
        if ((defaultsMask & 8) != 0) {
            zoomableContent = null;
        }
        // With defaultsMask 31 the scales are 1, 4 and 2, the content is null and the factory's
        // first argument is 1.0; without bit 16 that argument is 0.
        ZoomableState zoomableState = (ZoomableState) RememberSaveableKt.b(new Object[0], ZoomableState.o, new ZoomableStateKt$rememberZoomableState$1((defaultsMask & 16) != 0 ? minScale : 0.0f, 0.0f, 0.0f), composer, 72, 4);
        if (!(zoomableState.a == minScale)) {
            zoomableState.a = minScale;
            zoomableState.l(zoomableState.e());
        }
        if (!(zoomableState.b == maxScale)) {
            zoomableState.b = maxScale;
            zoomableState.l(zoomableState.e());
        }
        zoomableState.d = midScale;
        zoomableState.c.setValue(zoomableContent);
        composer.K();
        return zoomableState;
    }
}
