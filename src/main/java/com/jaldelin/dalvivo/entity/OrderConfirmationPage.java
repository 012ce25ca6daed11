/*
 * Carries an order confirmation payload across Android Parcels: an outer object holding two text
 * fields, an int switch and two lists whose elements are nested parcelable beans. writeToParcel on
 * the outer object writes its scalar fields and then hands each list to Parcel.writeTypedList,
 * which calls writeToParcel on every BiaozhunBean or TaocanBean in turn. The protected Parcel
 * constructor reads the same values back in the same order and uses each nested CREATOR to rebuild
 * the lists. No state is shared between instances; every writer and its matching reader must agree
 * on field order and type.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder: every getter returns the stored reference and every setter replaces it, so a list
 * passed to or taken from this object is the caller's own instance, not a copy.
 */
public class OrderConfirmationPage implements Parcelable {
    private String carFeeDesc;
    /**
     * Primitive int, so a fresh instance reads 0 until set, and the parcel never carries a null
     * for it.
     */
    private int abatementSwitch;
    private String abatementDesc;
    /**
     * May be null; writeTypedList records a null list as length -1 and createTypedArrayList turns
     * that back into null, so a null list comes back as null, not as an empty list.
     */
    private List<BiaozhunBean> biaozhun;
    private List<TaocanBean> taocan;

    public String getCarFeeDesc() {
        return carFeeDesc;
    }

    public void setCarFeeDesc(String carFeeDesc) {
        this.carFeeDesc = carFeeDesc;
    }

    public int getAbatementSwitch() {
        return abatementSwitch;
    }

    public void setAbatementSwitch(int abatementSwitch) {
        this.abatementSwitch = abatementSwitch;
    }

    public String getAbatementDesc() {
        return abatementDesc;
    }

    public void setAbatementDesc(String abatementDesc) {
        this.abatementDesc = abatementDesc;
    }

    public List<BiaozhunBean> getBiaozhun() {
        return biaozhun;
    }

    public void setBiaozhun(List<BiaozhunBean> biaozhun) {
        this.biaozhun = biaozhun;
    }

    public List<TaocanBean> getTaocan() {
        return taocan;
    }

    public void setTaocan(List<TaocanBean> taocan) {
        this.taocan = taocan;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values, which holds because only an
        // int, strings and typed lists of string-only beans are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: abatementSwitch, abatementDesc, carFeeDesc,
        // biaozhun, taocan. It differs from the field declaration order, and the Parcel
        // constructor must read in exactly this sequence. Swapping the two writeString calls alone
        // would not fail; it would silently swap the two descriptions on the receiving side.
        dest.writeInt(this.abatementSwitch);
        dest.writeString(this.abatementDesc);
        dest.writeString(this.carFeeDesc);
        // Each element is written by its own writeToParcel, preceded by a presence marker, so null
        // elements inside the list come back as null.
        dest.writeTypedList(this.biaozhun);
        dest.writeTypedList(this.taocan);
    }

    /**
     * Builds an empty instance directly; all references start null and abatementSwitch starts at
     * 0.
     */
    public OrderConfirmationPage() {
    }

    /**
     * Rebuilds from a Parcel positioned at data written by writeToParcel. Each read consumes the
     * next value, so the reads mirror the writes one for one. For example, reading carFeeDesc
     * before abatementDesc would put the text meant for abatementDesc into carFeeDesc.
     */
    protected OrderConfirmationPage(Parcel in) {
        this.abatementSwitch = in.readInt();
        this.abatementDesc = in.readString();
        this.carFeeDesc = in.readString();
        // The nested CREATOR builds each element; the result is a new ArrayList, or null if a null
        // list was written.
        this.biaozhun = in.createTypedArrayList(BiaozhunBean.CREATOR);
        this.taocan = in.createTypedArrayList(TaocanBean.CREATOR);
    }

    /**
     * The Parcelable contract needs this public static field named CREATOR; Parcel looks it up by
     * that name to build instances and arrays of this type.
     */
    public static final Creator<OrderConfirmationPage> CREATOR = new Creator<OrderConfirmationPage>() {
        @Override
        public OrderConfirmationPage createFromParcel(Parcel source) {
            return new OrderConfirmationPage(source);
        }

        @Override
        public OrderConfirmationPage[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the caller to populate.
            return new OrderConfirmationPage[size];
        }
    };

    /**
     * Nine string fields, written and read in declaration order; any of them may be null, since
     * writeString and readString carry null through.
     */
    public static class BiaozhunBean implements Parcelable {
        private String activityId;
        private String activityName;
        private String appSummaryRule;
        private String appSummary;
        private String icoUrl;
        private String activityKind;
        private String type;
        private String highlight;
        private String sort;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getAppSummaryRule() {
            return appSummaryRule;
        }

        public void setAppSummaryRule(String appSummaryRule) {
            this.appSummaryRule = appSummaryRule;
        }

        public String getAppSummary() {
            return appSummary;
        }

        public void setAppSummary(String appSummary) {
            this.appSummary = appSummary;
        }

        public String getIcoUrl() {
            return icoUrl;
        }

        public void setIcoUrl(String icoUrl) {
            this.icoUrl = icoUrl;
        }

        public String getActivityKind() {
            return activityKind;
        }

        public void setActivityKind(String activityKind) {
            this.activityKind = activityKind;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHighlight() {
            return highlight;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor below. Every field is a string, so a
            // mismatch would raise no error; it would shift values into the wrong fields.
            dest.writeString(this.activityId);
            dest.writeString(this.activityName);
            dest.writeString(this.appSummaryRule);
            dest.writeString(this.appSummary);
            dest.writeString(this.icoUrl);
            dest.writeString(this.activityKind);
            dest.writeString(this.type);
            dest.writeString(this.highlight);
            dest.writeString(this.sort);
        }

        public BiaozhunBean() {
        }

        /**
         * Reads the nine strings in the order writeToParcel wrote them.
         */
        protected BiaozhunBean(Parcel in) {
            this.activityId = in.readString();
            this.activityName = in.readString();
            this.appSummaryRule = in.readString();
            this.appSummary = in.readString();
            this.icoUrl = in.readString();
            this.activityKind = in.readString();
            this.type = in.readString();
            this.highlight = in.readString();
            this.sort = in.readString();
        }

        public static final Creator<BiaozhunBean> CREATOR = new Creator<BiaozhunBean>() {
            @Override
            public BiaozhunBean createFromParcel(Parcel source) {
                return new BiaozhunBean(source);
            }

            @Override
            public BiaozhunBean[] newArray(int size) {
                return new BiaozhunBean[size];
            }
        };
    }

    /**
     * Same fields as BiaozhunBean plus appSummarys, so its parcel layout holds ten strings instead
     * of nine. Each list therefore has to be read back with its own CREATOR.
     */
    public static class TaocanBean implements Parcelable {
        private String activityId;
        private String activityName;
        private String appSummaryRule;
        private String appSummary;
        private String appSummarys;
        private String icoUrl;
        private String activityKind;
        private String type;
        private String highlight;
        private String sort;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getAppSummaryRule() {
            return appSummaryRule;
        }

        public void setAppSummaryRule(String appSummaryRule) {
            this.appSummaryRule = appSummaryRule;
        }

        public String getAppSummary() {
            return appSummary;
        }

        public void setAppSummary(String appSummary) {
            this.appSummary = appSummary;
        }

        public String getAppSummarys() {
            return appSummarys;
        }

        public void setAppSummarys(String appSummarys) {
            this.appSummarys = appSummarys;
        }

        public String getIcoUrl() {
            return icoUrl;
        }

        public void setIcoUrl(String icoUrl) {
            this.icoUrl = icoUrl;
        }

        public String getActivityKind() {
            return activityKind;
        }

        public void setActivityKind(String activityKind) {
            this.activityKind = activityKind;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHighlight() {
            return highlight;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.activityId);
            dest.writeString(this.activityName);
            dest.writeString(this.appSummaryRule);
            dest.writeString(this.appSummary);
            // appSummarys sits between appSummary and icoUrl in the stream, and the constructor
            // reads it at that same position.
            dest.writeString(this.appSummarys);
            dest.writeString(this.icoUrl);
            dest.writeString(this.activityKind);
            dest.writeString(this.type);
            dest.writeString(this.highlight);
            dest.writeString(this.sort);
        }

        public TaocanBean() {
        }

        /**
         * Reads the ten strings in the order writeToParcel wrote them; a null written for any
         * field comes back as null.
         */
        protected TaocanBean(Parcel in) {
            this.activityId = in.readString();
            this.activityName = in.readString();
            this.appSummaryRule = in.readString();
            this.appSummary = in.readString();
            this.appSummarys = in.readString();
            this.icoUrl = in.readString();
            this.activityKind = in.readString();
            this.type = in.readString();
            this.highlight = in.readString();
            this.sort = in.readString();
        }

        public static final Creator<TaocanBean> CREATOR = new Creator<TaocanBean>() {
            @Override
            public TaocanBean createFromParcel(Parcel source) {
                return new TaocanBean(source);
            }

            @Override
            public TaocanBean[] newArray(int size) {
                return new TaocanBean[size];
            }
        };
    }
}
