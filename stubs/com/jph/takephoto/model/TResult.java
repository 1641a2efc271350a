package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto, which is not served: the outcome of a take or pick, its picture (null
 * when none was had).
 */
public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(String originalPath) {
        return new TResult(originalPath == null ? null : new TImage(originalPath));
    }

    public TImage getImage() {
        return image;
    }
}
