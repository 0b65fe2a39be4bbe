// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage: the library is not served here.
package com.google.mlkit.vision.common;

import android.media.Image;

/** A camera frame handed to a detector, with the rotation that makes it upright. */
public class InputImage {
    private final Image mediaImage;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    public InputImage(Image mediaImage, int width, int height, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Any rotation passes here; ML Kit throws unless it is 0, 90, 180 or 270.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, image.getWidth(), image.getHeight(), rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
