package com.jaldelin.dalvivo.core.base;

import com.jaldelin.dalvivo.util.ToastUtil;

import dalravex.card.CardDetectionListener;
import dalravex.card.EngineHelper;
import dalravex.drcard.CardScanner;
import dalravex.idcard.IDCardScanner;

/**
 * Base of the screens that read an ID card or a driving licence with the card scanner; the
 * result comes back through onCardDetected.
 */
public abstract class BaseOcrActivity extends BasePhotoActivity implements CardDetectionListener {

    /**
     * The card sides startOrcIDCamera scans: 1 and 2 the ID card's front and back, 3 the driving
     * licence.
     */
    public static final int DRIVING_LICENSE = 3;

    protected void startOrcIDCamera(int cardType) {
        EngineHelper.getInstance().init(this);
        if (cardType == DRIVING_LICENSE) {
            CardScanner.getInstance().startScan(this, this);
        } else {
            IDCardScanner.getInstance().startScan(this, this, cardType);
        }
    }

    @Override
    public void onCameraDenied() {
        ToastUtil.showToast(this, "无法打开相机，请允许使用相机");
    }
}
