/*
 * Holds the fields of an '&'-separated key=value result string. The two-argument constructor
 * splits the string and assigns each recognised key's value to its field, stripping surrounding
 * double quotes when asked. The object can also be passed through a Parcel, which writes and reads
 * all twelve strings in one fixed order. It extends the WeChat SDK's BaseReq and answers that
 * contract with fixed values.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Extends BaseReq only as far as getType and checkArgs, which return constants below; the data
 * itself is the twelve string fields.
 */
public class AlipayAuthResult extends BaseReq implements Parcelable{

    /**
     * Every field stays null when its key is absent from the parsed string; a key that appears
     * twice keeps the later value.
     */
    private String agreement_no;
    private String alipay_user_id;
    private String invalid_time;
    private String is_success;
    private String product_code;
    private String scene;
    private String sign_modify_time;
    private String sign_time;
    private String status;
    private String valid_time;
    private String sign;
    private String sign_type;

    public String getAgreement_no() {
        return agreement_no;
    }

    public void setAgreement_no(String agreement_no) {
        this.agreement_no = agreement_no;
    }

    public String getAlipay_user_id() {
        return alipay_user_id;
    }

    public void setAlipay_user_id(String alipay_user_id) {
        this.alipay_user_id = alipay_user_id;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public void setInvalid_time(String invalid_time) {
        this.invalid_time = invalid_time;
    }

    public String getIs_success() {
        return is_success;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSign_modify_time() {
        return sign_modify_time;
    }

    public void setSign_modify_time(String sign_modify_time) {
        this.sign_modify_time = sign_modify_time;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    /**
     * Gives access to the same CREATOR instance that the Parcelable machinery uses.
     */
    public static Creator<AlipayAuthResult> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves every field null.
     */
    public AlipayAuthResult() {}

    /**
     * 解析以 & 分隔的 key=value 结果串
     *
     * @param result    结果串
     * @param resultOut true 时去除各值首尾的双引号
     */
    public AlipayAuthResult(String result, boolean resultOut) {
        // A null result leaves every field null instead of failing.
        if (result != null) {
            // For example, "is_success=T&sign_type=RSA" gives two parameters; a value that itself
            // contains '&' would be cut at that point.
            String[] resultParams = result.split("&");
            for (String resultParam : resultParams) {
                // Keys are matched by prefix in this order, and a parameter with an unrecognised
                // key falls through every branch and is ignored.
                if (resultParam.startsWith("agreement_no")) {
                    agreement_no = removeBrackets(getValue("agreement_no=", resultParam), resultOut);
                } else if(resultParam.startsWith("alipay_user_id")) {
                    alipay_user_id = removeBrackets(getValue("alipay_user_id=", resultParam), resultOut);
                } else if(resultParam.startsWith("invalid_time")) {
                    invalid_time = removeBrackets(getValue("invalid_time=", resultParam), resultOut);
                } else if(resultParam.startsWith("is_success")) {
                    is_success = removeBrackets(getValue("is_success=", resultParam), resultOut);
                } else if(resultParam.startsWith("product_code")) {
                    product_code = removeBrackets(getValue("product_code=", resultParam), resultOut);
                } else if(resultParam.startsWith("scene")) {
                    scene = removeBrackets(getValue("scene=", resultParam), resultOut);
                } else if(resultParam.startsWith("sign_modify_time")) {
                    sign_modify_time = removeBrackets(getValue("sign_modify_time=", resultParam), resultOut);
                } else if(resultParam.startsWith("sign_time")) {
                    sign_time = removeBrackets(getValue("sign_time=", resultParam), resultOut);
                } else if(resultParam.startsWith("status")) {
                    status = removeBrackets(getValue("status=", resultParam), resultOut);
                } else if(resultParam.startsWith("valid_time")) {
                    valid_time = removeBrackets(getValue("valid_time=", resultParam), resultOut);
                } else if(resultParam.startsWith("sign=")) {
                    sign = removeBrackets(getValue("sign=", resultParam), resultOut);
                } else if(resultParam.startsWith("sign_type")) {
                    sign_type = removeBrackets(getValue("sign_type=", resultParam), resultOut);
                } 
            }
        }
    }

    /**
     * 去除双引号
     *
     * @param content   待处理的值
     * @param resultOut true 时去除首尾的双引号
     * @return 处理后的值
     */
    private String removeBrackets(String content, boolean resultOut) {
        // A null or empty value is returned unchanged, as is any value when resultOut is false.
        if (resultOut && !TextUtils.isEmpty(content)) {
            if (content.startsWith("\"")) {
                // replaceFirst takes a regex, but a quote is not special, so this removes the
                // leading quote; for "\"T\"" the result becomes "T\"" and then "T" below.
                content = content.replaceFirst("\"", "");
            }
            if (content.endsWith("\"")) {
                content = content.substring(0, content.length() - 1);
            }
        }
        return content;
    }

    
    private String getValue(String segment, String resultParam) {
        // Expects resultParam to begin with segment and to be at least as long; the first
        // segment.length() characters are skipped without being compared, so "status=1" gives "1".
        return resultParam.substring(segment.length(), resultParam.length());
    }

    /**
     * Fixed answers to BaseReq: type 0 and checkArgs false.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean checkArgs() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; writeString also
        // carries nulls, which readString returns as null.
        dest.writeString(this.agreement_no);
        dest.writeString(this.alipay_user_id);
        dest.writeString(this.invalid_time);
        dest.writeString(this.is_success);
        dest.writeString(this.product_code);
        dest.writeString(this.scene);
        dest.writeString(this.sign_modify_time);
        dest.writeString(this.sign_time);
        dest.writeString(this.status);
        dest.writeString(this.valid_time);
        dest.writeString(this.sign);
        dest.writeString(this.sign_type);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them.
     */
    protected AlipayAuthResult(Parcel in) {
        this.agreement_no = in.readString();
        this.alipay_user_id = in.readString();
        this.invalid_time = in.readString();
        this.is_success = in.readString();
        this.product_code = in.readString();
        this.scene = in.readString();
        this.sign_modify_time = in.readString();
        this.sign_time = in.readString();
        this.status = in.readString();
        this.valid_time = in.readString();
        this.sign = in.readString();
        this.sign_type = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AlipayAuthResult> CREATOR = new Creator<AlipayAuthResult>() {
        @Override
        public AlipayAuthResult createFromParcel(Parcel source) {
            return new AlipayAuthResult(source);
        }

        @Override
        public AlipayAuthResult[] newArray(int size) {
            return new AlipayAuthResult[size];
        }
    };
}
