/*
 * Reports a user's verification state for the identity card, the driving licence and the deposit,
 * along with image fields for the card and licence. It also says whether a deposit may be paid
 * and, if not, why. The three verify fields are string codes, while depositStatus and toDeposit
 * are int flags.
 */
package com.jaldelin.dalvivo.model.userauth;

/**
 * 用户认证状态：身份证、驾照、押金
 */
public class UserAuthRespBean {
    // 身份证审核状态，见UserCheckState
    private String verifyCard;
    // 驾照审核状态，见UserCheckState
    private String verifyLicense;
    // 押金状态，见UserDepositState
    private String verifyDeposit;
    /**
     * Two image values each for the card and the licence; the underscore names carry straight into
     * the accessors, for example getCardImg_F.
     */
    private String cardImg_F;
    private String cardImg_B;
    private String license_O;
    private String license_C;
    // 0 未支付 1 已支付
    private int depositStatus;
    // 是否可以缴纳押金 0 否 1 是
    private int toDeposit;
    // 不能缴纳押金的原因
    private String toDepositCause;

    public String getVerifyCard() {
        return verifyCard;
    }

    public void setVerifyCard(String verifyCard) {
        this.verifyCard = verifyCard;
    }

    public String getVerifyLicense() {
        return verifyLicense;
    }

    public void setVerifyLicense(String verifyLicense) {
        this.verifyLicense = verifyLicense;
    }

    public String getVerifyDeposit() {
        return verifyDeposit;
    }

    public void setVerifyDeposit(String verifyDeposit) {
        this.verifyDeposit = verifyDeposit;
    }

    public String getCardImg_F() {
        return cardImg_F;
    }

    public void setCardImg_F(String cardImg_F) {
        this.cardImg_F = cardImg_F;
    }

    public String getCardImg_B() {
        return cardImg_B;
    }

    public void setCardImg_B(String cardImg_B) {
        this.cardImg_B = cardImg_B;
    }

    public String getLicense_O() {
        return license_O;
    }

    public void setLicense_O(String license_O) {
        this.license_O = license_O;
    }

    public String getLicense_C() {
        return license_C;
    }

    public void setLicense_C(String license_C) {
        this.license_C = license_C;
    }

    /**
     * Returns the raw flag; a new instance reads 0, which the field comment defines as unpaid.
     */
    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * A new instance reads 0, meaning no deposit may be paid; toDepositCause holds the reason for
     * that case.
     */
    public int getToDeposit() {
        return toDeposit;
    }

    public void setToDeposit(int toDeposit) {
        this.toDeposit = toDeposit;
    }

    public String getToDepositCause() {
        return toDepositCause;
    }

    public void setToDepositCause(String toDepositCause) {
        this.toDepositCause = toDepositCause;
    }
}
