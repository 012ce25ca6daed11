/*
 * Parses a payment SDK authorization reply into fields and makes them Parcelable so the result can
 * travel in an Intent or Bundle. The constructor takes the raw map, keeps resultStatus, result and
 * memo, then splits result on & and picks named key=value parts out of it, optionally stripping
 * surrounding double quotes. writeToParcel and the Parcel constructor move the same nine strings
 * in the same order, and CREATOR uses that constructor.
 */
package com.jaldelin.dalvivo.alipay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.Map;

public class AuthResult extends BaseReq implements Parcelable {
    /**
     * Raw values copied straight from the map; result also feeds the parsing of the six fields
     * below.
     */
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Values taken from the key=value parts of result; a part that never appears leaves its field
     * null.
     */
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String user_id;
    // 授权应用的appid
    private String app_id;
    // 授权范围
    private String scope;

    /**
     * removeBrackets chooses whether each parsed value loses one leading and one trailing double
     * quote; a null map returns early and leaves every field null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }

        // Keys other than these three are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }

        // The result entry is needed at this point; its text is split into parts such as
        // auth_code="abc" that the checks below match by prefix.
        String[] resultValue = result.split("&");
        // For each part, the first prefix that matches sets one field and continue skips the rest,
        // so each part fills at most one field. If a key repeats, its last part wins.
        for (String value : resultValue) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
                continue;
            }

            if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
                continue;
            }

            if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
                continue;
            }
            if (value.startsWith("user_id")) {
                user_id = removeBrackets(getValue("user_id=", value), removeBrackets);
                continue;
            }
            if (value.startsWith("app_id")) {
                app_id = removeBrackets(getValue("app_id=", value), removeBrackets);
                continue;
            }
            if (value.startsWith("scope")) {
                scope = removeBrackets(getValue("scope=", value), removeBrackets);
                continue;
            }
        }
    }

    /**
     * Example with the flag on: "abc" wrapped in quotes becomes abc, and a lone quote becomes the
     * empty string. Null, empty or unquoted text comes back unchanged.
     */
    private String removeBrackets(String result, boolean removeBrackets) {
        if (!removeBrackets) {
            return result;
        }
        if (TextUtils.isEmpty(result)) {
            return result;
        }
        if (result.startsWith("\"")) {
            // replaceFirst takes a regex, and a quote has no special meaning there, so this drops
            // the leading quote the check above found.
            result = result.replaceFirst("\"", "");
        }
        if (result.endsWith("\"")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    @Override
    public String toString() {
        // Shows only the three raw map values, not the parsed fields.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    @Override
    public int getType() {
        // BaseReq overrides; this class reports type 0 and returns false from checkArgs for every
        // instance.
        return 0;
    }

    @Override
    public boolean checkArgs() {
        return false;
    }

    /**
     * Drops the header's length from the front. Example: header "auth_code=" on auth_code=xyz
     * gives xyz. Callers pass only parts that start with the header's name.
     */
    private String getValue(String header, String data) {
        return data.substring(header.length(), data.length());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor; changing one
        // side alone mixes up the fields.
        dest.writeString(this.resultStatus);
        dest.writeString(this.result);
        dest.writeString(this.memo);
        dest.writeString(this.resultCode);
        dest.writeString(this.authCode);
        dest.writeString(this.alipayOpenId);
        dest.writeString(this.user_id);
        dest.writeString(this.app_id);
        dest.writeString(this.scope);
    }

    public static final Creator<AuthResult> CREATOR = new Creator<AuthResult>() {
        @Override
        public AuthResult createFromParcel(Parcel source) {
            return new AuthResult(source);
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }
    };

    protected AuthResult(Parcel in) {
        this.resultStatus = in.readString();
        this.result = in.readString();
        this.memo = in.readString();
        this.resultCode = in.readString();
        this.authCode = in.readString();
        this.alipayOpenId = in.readString();
        this.user_id = in.readString();
        this.app_id = in.readString();
        this.scope = in.readString();
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
