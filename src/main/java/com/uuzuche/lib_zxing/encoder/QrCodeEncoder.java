/*
 * Turns a text string into a QR code bitmap. ZXing encodes the text, with a UTF-8 character-set
 * hint, into a bit matrix, and each set module becomes a black pixel in an ARGB_8888 bitmap.
 */
package com.uuzuche.lib_zxing.encoder;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class QrCodeEncoder {
    private static final int OPAQUE_BLACK = -16777216;

    public QrCodeEncoder() {
    }

    public static Bitmap createQrBitmap(String text, int size) throws WriterException {
        Hashtable<EncodeHintType, String> hs = new Hashtable<>();
        hs.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The requested size is passed for both sides, but the bitmap takes its width and height
        // from the returned matrix, not from size.
        BitMatrix byteMatrix = (new MultiFormatWriter()).encode(text, BarcodeFormat.QR_CODE, size, size, hs);
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        // Java zero-fills the array, and an ARGB value of 0 is fully transparent, so unset modules
        // stay transparent rather than white.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                if (byteMatrix.get(x, y)) {
                    // Pixels are stored in row-major order: a module at x=3, y=2 in a 100-wide
                    // matrix lands at 2*100+3 = 203. The literal equals OPAQUE_BLACK, which is
                    // 0xFF000000 with full alpha.
                    pixels[y * width + x] = -16777216;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
