// Stand-in for the exocr driving-licence result (dalravex.exocrengine); the real one is not
// served. decode reads the stand-in engine's own format: the fields one a line, UTF-8.
package dalravex.exocrengine;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;

/**
 * decode splits the bytes into lines, needs at least nine, and fills the text fields in order
 * without setting the card image; the setters only store their values.
 */
public class EXDRCardResult {

    public String szName;
    public String szSex;
    public String szNation;
    public String szCardID;
    public String szAddress;
    public String szBirth;
    public String szIssue;
    public String szClass;
    public String szValid;
    public Bitmap stdCardIm;
    private int[] rects;
    private String viewType;
    private int colorType;

    public static EXDRCardResult decode(byte[] data, int length) {
        String[] f = new String(data, 0, length, StandardCharsets.UTF_8).split("\n", -1);
        if (f.length < 9) {
            return null;
        }
        EXDRCardResult result = new EXDRCardResult();
        result.szName = f[0];
        result.szSex = f[1];
        result.szNation = f[2];
        result.szCardID = f[3];
        result.szAddress = f[4];
        result.szBirth = f[5];
        result.szIssue = f[6];
        result.szClass = f[7];
        result.szValid = f[8];
        return result;
    }

    public void SetBitmap(Bitmap bitmap) {
        stdCardIm = bitmap;
    }

    public void setRects(int[] rects) {
        this.rects = rects;
    }

    public void SetViewType(String viewType) {
        this.viewType = viewType;
    }

    public void SetColorType(int colorType) {
        this.colorType = colorType;
    }
}
