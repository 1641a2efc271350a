package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto, which is not served: a taken or picked picture file and, once
 * compressed, its compressed copy.
 */
public class TImage {

    private final String originalPath;
    private String compressPath;
    private boolean compressed;

    TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }
}
