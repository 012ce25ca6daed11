/*
 * Holds thirteen string fields, eleven prefixed ocr_ and two prefixed user_, and moves them
 * between Android components as a Parcelable. All fields start empty, and the accessors simply
 * store and return values. Parcelling depends on the constructor and writeToParcel agreeing on one
 * field order, and the platform rebuilds instances through CREATOR.
 */
package com.jaldelin.dalvivo.model.bindid.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldelin.dalvivo.core.base.BaseBean;

public class IDReqBean extends BaseBean implements Parcelable {
    /**
     * Every field defaults to an empty string, so getters return non-null values until a setter
     * stores null. That null would survive a round trip through the Parcel.
     */
    private String ocr_cardImg_f = "";
    private String ocr_cardImg_f_url = "";
    private String ocr_IDNation = "";
    private String ocr_cardImg_b = "";
    private String ocr_cardImg_b_url = "";
    private String ocr_IDName = "";
    private String ocr_cardID = "";
    private String ocr_IDAddress = "";
    private String ocr_IDBirthday = "";
    private String ocr_IDValidityDate = "";
    private String ocr_IDSex = "";
    /**
     * The user_ pair is stored separately from ocr_IDName and ocr_cardID. This class never copies
     * or compares between the two pairs, and each value changes only through its own setter.
     */
    private String user_IDName = "";
    private String user_cardID = "";

    public IDReqBean() {
    }

    /**
     * Reads the fields positionally, in declaration order, exactly as writeToParcel emits them.
     * Any change to one sequence without the other leaves later fields holding their neighbours'
     * values.
     */
    protected IDReqBean(Parcel in) {
        ocr_cardImg_f = in.readString();
        ocr_cardImg_f_url = in.readString();
        ocr_IDNation = in.readString();
        ocr_cardImg_b = in.readString();
        ocr_cardImg_b_url = in.readString();
        ocr_IDName = in.readString();
        ocr_cardID = in.readString();
        ocr_IDAddress = in.readString();
        ocr_IDBirthday = in.readString();
        ocr_IDValidityDate = in.readString();
        ocr_IDSex = in.readString();
        user_IDName = in.readString();
        user_cardID = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field. Android looks it up to recreate an
     * IDReqBean from a Parcel or to allocate a typed array.
     */
    public static final Creator<IDReqBean> CREATOR = new Creator<IDReqBean>() {
        @Override
        public IDReqBean createFromParcel(Parcel in) {
            return new IDReqBean(in);
        }

        @Override
        public IDReqBean[] newArray(int size) {
            // The returned array holds only nulls. The platform populates it afterwards.
            return new IDReqBean[size];
        }
    };

    /**
     * The accessors are not declared in the same order as the fields; only the field order used in
     * the Parcel methods matters for serialisation.
     */
    public String getOcr_cardImg_f_url() {
        return ocr_cardImg_f_url;
    }

    public void setOcr_cardImg_f_url(String ocr_cardImg_f_url) {
        this.ocr_cardImg_f_url = ocr_cardImg_f_url;
    }

    public String getOcr_cardImg_b_url() {
        return ocr_cardImg_b_url;
    }

    public void setOcr_cardImg_b_url(String ocr_cardImg_b_url) {
        this.ocr_cardImg_b_url = ocr_cardImg_b_url;
    }

    public String getOcr_cardImg_f() {
        return ocr_cardImg_f;
    }

    public void setOcr_cardImg_f(String ocr_cardImg_f) {
        this.ocr_cardImg_f = ocr_cardImg_f;
    }

    public String getOcr_IDNation() {
        return ocr_IDNation;
    }

    public void setOcr_IDNation(String ocr_IDNation) {
        this.ocr_IDNation = ocr_IDNation;
    }

    public String getOcr_cardImg_b() {
        return ocr_cardImg_b;
    }

    public void setOcr_cardImg_b(String ocr_cardImg_b) {
        this.ocr_cardImg_b = ocr_cardImg_b;
    }

    public String getOcr_IDName() {
        return ocr_IDName;
    }

    public void setOcr_IDName(String ocr_IDName) {
        this.ocr_IDName = ocr_IDName;
    }

    public String getOcr_cardID() {
        return ocr_cardID;
    }

    public void setOcr_cardID(String ocr_cardID) {
        this.ocr_cardID = ocr_cardID;
    }

    public String getOcr_IDAddress() {
        return ocr_IDAddress;
    }

    public void setOcr_IDAddress(String ocr_IDAddress) {
        this.ocr_IDAddress = ocr_IDAddress;
    }

    public String getOcr_IDBirthday() {
        return ocr_IDBirthday;
    }

    public void setOcr_IDBirthday(String ocr_IDBirthday) {
        this.ocr_IDBirthday = ocr_IDBirthday;
    }

    public String getOcr_IDValidityDate() {
        return ocr_IDValidityDate;
    }

    public void setOcr_IDValidityDate(String ocr_IDValidityDate) {
        this.ocr_IDValidityDate = ocr_IDValidityDate;
    }

    public String getOcr_IDSex() {
        return ocr_IDSex;
    }

    public void setOcr_IDSex(String ocr_IDSex) {
        this.ocr_IDSex = ocr_IDSex;
    }

    public String getUser_IDName() {
        return user_IDName;
    }

    public void setUser_IDName(String user_IDName) {
        this.user_IDName = user_IDName;
    }

    public String getUser_cardID() {
        return user_cardID;
    }

    public void setUser_cardID(String user_cardID) {
        this.user_cardID = user_cardID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, so there are no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order follows field declaration order, not getter order, and must stay
        // identical to the constructor's reads. The flags argument is ignored.
        dest.writeString(ocr_cardImg_f);
        dest.writeString(ocr_cardImg_f_url);
        dest.writeString(ocr_IDNation);
        dest.writeString(ocr_cardImg_b);
        dest.writeString(ocr_cardImg_b_url);
        dest.writeString(ocr_IDName);
        dest.writeString(ocr_cardID);
        dest.writeString(ocr_IDAddress);
        dest.writeString(ocr_IDBirthday);
        dest.writeString(ocr_IDValidityDate);
        dest.writeString(ocr_IDSex);
        dest.writeString(user_IDName);
        // user_cardID is last in the layout, so a new field appended here must also be read after
        // user_cardID.
        dest.writeString(user_cardID);
    }
}
