// Stand-in for the exocr card recognition engine (dalravex.exocrengine), a native device library
// that is not served. It recognises nothing by itself: a test hands it the next result with
// setNextResult, and the next recognition call (preview frame or still image) returns it once.
package dalravex.exocrengine;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;

public class DALRAVEXEngine {

    public long startTime;
    public long endTime;
    public byte[] resultData = new byte[4096];

    private static byte[] nextData;
    private static Bitmap nextImage;

    /**
     * The card the next recognition finds: its fields one a line, in EXDRCardResult's order
     * (name, sex, nation, card id, address, birth, issue, class, valid), and its card image.
     */
    public static synchronized void setNextResult(String fields, Bitmap image) {
        nextData = fields.getBytes(StandardCharsets.UTF_8);
        nextImage = image;
    }

    /** Writes the handed result into out and its length into imgInfo[0]; 0 when none. */
    private static synchronized Bitmap recognize(byte[] out, int outLen, int[] imgInfo) {
        Bitmap image = nextImage;
        imgInfo[0] = 0;
        if (nextData != null) {
            imgInfo[0] = Math.min(nextData.length, outLen);
            System.arraycopy(nextData, 0, out, 0, imgInfo[0]);
        }
        nextData = null;
        nextImage = null;
        return image;
    }

    public static Bitmap nativeRecoDRCardNV21(byte[] nv21, int width, int height, int scanPage, byte[] out, int outLen, int[] points, int[] imgInfo) {
        return recognize(out, outLen, imgInfo);
    }

    public static Bitmap nativeRecoDRCardStillImage(Bitmap image, int scanPage, int resultType, byte[] out, int outLen, int[] points, int[] imgInfo) {
        return recognize(out, outLen, imgInfo);
    }

    public static Bitmap nativeRecoIDCardStillImageV2(Bitmap image, int scanPage, int resultType, byte[] out, int outLen, int[] points, int[] imgInfo) {
        return recognize(out, outLen, imgInfo);
    }

    /** No engine is loaded, so there is no version to give. */
    public static int nativeGetVersion(byte[] version) {
        return -1;
    }
}
