// Stand-in for TakePhoto's TImage (com.jph.takephoto); the real library is not served.
package com.jph.takephoto.model;

/** One picture taken or picked: its file path and, once there is one, the path of the file to upload. */
public class TImage {
    public enum FromType { CAMERA, OTHER }

    private final String originalPath;
    private final FromType fromType;
    private String compressPath;

    private TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
