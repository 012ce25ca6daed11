// Stand-in for the exocr ID-card result (dalravex.exocrengine); the real one is not served.
// type 1 is the front with the personal data, 2 the back with the validity.
package dalravex.exocrengine;

import android.graphics.Bitmap;

public class EXIDCardResult {

    public int type;
    public String cardnum;
    public String sex;
    public String name;
    public String birth;
    public String nation;
    public String address;
    public String validdate;
    public Bitmap stdCardIm;
}
