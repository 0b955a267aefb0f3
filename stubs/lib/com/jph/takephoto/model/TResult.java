// Replacement of TakePhoto 4.0.x for this project: only the members the app calls.
package com.jph.takephoto.model;

/** The result of a take: one image. */
public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
