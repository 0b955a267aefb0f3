// Replacement of TakePhoto 4.0.x for this project: only the members the app calls.
package com.jph.takephoto.model;

/** A taken image: the path of its file. */
public class TImage {
    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
