// Stand-in for TakePhoto's TResult (com.jph.takephoto); the real library is not served.
package com.jph.takephoto.model;

import java.util.ArrayList;

/** The pictures one take or pick gave. */
public class TResult {
    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    /** The first picture. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
