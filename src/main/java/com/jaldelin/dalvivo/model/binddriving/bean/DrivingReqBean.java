/*
 * Holds fourteen string fields (ocr_-prefixed values, two image values with their URLs, and an
 * archiveID) and moves them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, because a Parcel is read back by
 * position, not by name. The platform calls CREATOR to rebuild an instance on the receiving side.
 * Getters and setters only store and return values, with no checks.
 */
package com.jaldelin.dalvivo.model.binddriving.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldelin.dalvivo.core.base.BaseBean;

public class DrivingReqBean extends BaseBean implements Parcelable {
    /**
     * Each field starts as an empty string, so a bean built with the no-argument constructor
     * returns non-null values until a setter stores null. A null written to the Parcel comes back
     * as null from readString rather than as the default.
     */
    private String ocr_license_O = "";
    private String ocr_license_C = "";
    private String ocr_license_O_url = "";
    private String ocr_license_C_url = "";
    private String ocr_fristDate = "";
    private String ocr_validityDate = "";
    private String ocr_name = "";
    private String ocr_birthday = "";
    private String ocr_sex = "";
    private String ocr_nationality = "";
    private String ocr_licenseID = "";
    private String ocr_driverType = "";
    private String ocr_address = "";
    private String archiveID = "";

    public DrivingReqBean() {
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them. If a field is added, removed
     * or reordered in one place but not the other, every later value shifts into the wrong field,
     * and nothing signals the mismatch.
     */
    protected DrivingReqBean(Parcel in) {
        ocr_license_O = in.readString();
        ocr_license_C = in.readString();
        ocr_license_O_url = in.readString();
        ocr_license_C_url = in.readString();
        ocr_fristDate = in.readString();
        ocr_validityDate = in.readString();
        ocr_name = in.readString();
        ocr_birthday = in.readString();
        ocr_sex = in.readString();
        ocr_nationality = in.readString();
        ocr_licenseID = in.readString();
        ocr_driverType = in.readString();
        ocr_address = in.readString();
        archiveID = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR. Android uses it to rebuild
     * instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<DrivingReqBean> CREATOR = new Creator<DrivingReqBean>() {
        @Override
        public DrivingReqBean createFromParcel(Parcel in) {
            return new DrivingReqBean(in);
        }

        @Override
        public DrivingReqBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The platform fills
            // it when unparcelling.
            return new DrivingReqBean[size];
        }
    };

    public String getOcr_license_O() {
        return ocr_license_O;
    }

    public void setOcr_license_O(String ocr_license_O) {
        this.ocr_license_O = ocr_license_O;
    }

    public String getOcr_license_C() {
        return ocr_license_C;
    }

    public void setOcr_license_C(String ocr_license_C) {
        this.ocr_license_C = ocr_license_C;
    }

    public String getOcr_license_O_url() {
        return ocr_license_O_url;
    }

    public void setOcr_license_O_url(String ocr_license_O_url) {
        this.ocr_license_O_url = ocr_license_O_url;
    }

    public String getOcr_license_C_url() {
        return ocr_license_C_url;
    }

    public void setOcr_license_C_url(String ocr_license_C_url) {
        this.ocr_license_C_url = ocr_license_C_url;
    }

    public String getOcr_fristDate() {
        return ocr_fristDate;
    }

    public void setOcr_fristDate(String ocr_fristDate) {
        this.ocr_fristDate = ocr_fristDate;
    }

    public String getOcr_validityDate() {
        return ocr_validityDate;
    }

    public void setOcr_validityDate(String ocr_validityDate) {
        this.ocr_validityDate = ocr_validityDate;
    }

    public String getOcr_name() {
        return ocr_name;
    }

    public void setOcr_name(String ocr_name) {
        this.ocr_name = ocr_name;
    }

    public String getOcr_birthday() {
        return ocr_birthday;
    }

    public void setOcr_birthday(String ocr_birthday) {
        this.ocr_birthday = ocr_birthday;
    }

    public String getOcr_sex() {
        return ocr_sex;
    }

    public void setOcr_sex(String ocr_sex) {
        this.ocr_sex = ocr_sex;
    }

    public String getOcr_nationality() {
        return ocr_nationality;
    }

    public void setOcr_nationality(String ocr_nationality) {
        this.ocr_nationality = ocr_nationality;
    }

    public String getOcr_licenseID() {
        return ocr_licenseID;
    }

    public void setOcr_licenseID(String ocr_licenseID) {
        this.ocr_licenseID = ocr_licenseID;
    }

    public String getOcr_driverType() {
        return ocr_driverType;
    }

    public void setOcr_driverType(String ocr_driverType) {
        this.ocr_driverType = ocr_driverType;
    }

    public String getOcr_address() {
        return ocr_address;
    }

    public void setOcr_address(String ocr_address) {
        this.ocr_address = ocr_address;
    }

    public String getArchiveID() {
        return archiveID;
    }

    public void setArchiveID(String archiveID) {
        this.archiveID = archiveID;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written contents are file descriptors, which holds because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout and must match the protected constructor field for
        // field. The flags argument is not used because plain strings need no special handling.
        dest.writeString(ocr_license_O);
        dest.writeString(ocr_license_C);
        dest.writeString(ocr_license_O_url);
        dest.writeString(ocr_license_C_url);
        dest.writeString(ocr_fristDate);
        dest.writeString(ocr_validityDate);
        dest.writeString(ocr_name);
        dest.writeString(ocr_birthday);
        dest.writeString(ocr_sex);
        dest.writeString(ocr_nationality);
        dest.writeString(ocr_licenseID);
        dest.writeString(ocr_driverType);
        dest.writeString(ocr_address);
        // archiveID is written last, so any field appended after it must also be read after
        // archiveID in the constructor.
        dest.writeString(archiveID);
    }
}
