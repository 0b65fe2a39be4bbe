// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetection: the library is not served here.
// Its detector finds no real faces: it reports one Face boxing the part of the frame whose luminance
// differs from the frame's border (the background), with angles 0, or none when the frame is uniform.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetection {
    // A pixel belongs to the foreground when its luminance is this far from the border's mean.
    private static final int THRESHOLD = 32;

    public static FaceDetector getClient() {
        // The returned task is already complete here, while ML Kit's detector finishes
        // asynchronously.
        return image -> Tasks.forResult(detect(image));
    }

    private static List<Face> detect(InputImage image) {
        List<Face> faces = new ArrayList<>();
        Image.Plane luma = image.getMediaImage().getPlanes()[0];
        ByteBuffer y = luma.getBuffer();
        int w = image.getWidth(), h = image.getHeight();
        int row = luma.getRowStride(), px = luma.getPixelStride();
        long sum = 0;
        for (int i = 0; i < w; i++) sum += lum(y, i * px) + lum(y, (h - 1) * row + i * px);
        for (int j = 0; j < h; j++) sum += lum(y, j * row) + lum(y, j * row + (w - 1) * px);
        int background = (int) (sum / (2L * (w + h)));
        int left = w, top = h, right = -1, bottom = -1;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                if (Math.abs(lum(y, j * row + i * px) - background) > THRESHOLD) {
                    left = Math.min(left, i);
                    right = Math.max(right, i);
                    top = Math.min(top, j);
                    bottom = Math.max(bottom, j);
                }
            }
        }
        if (right >= 0) faces.add(new Face(new Rect(left, top, right + 1, bottom + 1), 0f, 0f, 0f));
        return faces;
    }

    private static int lum(ByteBuffer y, int index) {
        return y.get(index) & 0xFF;
    }
}
