package dalravex.idcard;

import android.content.Context;

import dalravex.card.CardDetectionListener;
import dalravex.drcard.CardScanner;
import dalravex.exocrengine.EXDRCardResult;
import dalravex.exocrengine.EXIDCardResult;

/**
 * ID-card scanner, the twin of dalravex.drcard.CardScanner: it runs the same capture session and
 * hands the card it recognised on as an EXIDCardResult of the side asked for.
 */
public class IDCardScanner implements CardDetectionListener {

    private static final IDCardScanner INSTANCE = new IDCardScanner();

    private CardDetectionListener listener;
    /**
     * 1 for the front with the personal data, 2 for the back with the validity.
     */
    private int type;
    private EXIDCardResult lastResult;

    private IDCardScanner() {
    }

    public static IDCardScanner getInstance() {
        return INSTANCE;
    }

    /**
     * Like CardScanner.getLastResult, it is only set while the listener hears of the scan.
     */
    public EXIDCardResult getLastResult() {
        return lastResult;
    }

    public void startScan(CardDetectionListener listener, Context context, int type) {
        this.listener = listener;
        this.type = type;
        CardScanner.getInstance().startScan(this, context);
    }

    @Override
    public void onCardDetected(boolean result) {
        EXDRCardResult card = CardScanner.getInstance().getLastResult();
        if (result) {
            lastResult = new EXIDCardResult();
            lastResult.type = type;
            lastResult.name = card.szName;
            lastResult.sex = card.szSex;
            lastResult.nation = card.szNation;
            lastResult.cardnum = card.szCardID;
            lastResult.address = card.szAddress;
            lastResult.birth = card.szBirth;
            lastResult.validdate = card.szValid;
            lastResult.stdCardIm = card.stdCardIm;
        }
        listener.onCardDetected(result);
        lastResult = null;
    }

    @Override
    public void onCameraDenied() {
        listener.onCameraDenied();
    }
}
