/*
 * Models an order pre-bill as a tree of plain values that travels by Java serialization rather
 * than by Parcel. The top-level object holds amounts, descriptions, ids and flags, mostly as
 * strings, plus four section objects. Each section has a name, a value and a list of name/value
 * nodes; the node type under OtherExpensesBean also carries a url. Nothing here computes anything:
 * amounts stay as text exactly as set, and int flags default to 0. Serializing the outer object
 * walks every field, so each nested class also implements Serializable.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization writes every non-transient field, including the four section objects
 * and their node lists. Any object stored in these fields must itself be serializable, or
 * writeObject throws NotSerializableException.
 */
public class OrderPreBill implements Serializable {
    private String activityDesc;
    private String couponDesc;
    private String defaultUserActivityId;
    private String defaultUserCouponId;
    /**
     * Money, time and distance values are kept as strings, so no parsing or rounding happens here.
     * A caller that does arithmetic must parse them and handle null or non-numeric text itself.
     */
    private String balanceAmount;
    private String couponName;
    private String feeMileage;
    private String orderId;
    private String abatementAmount;
    /**
     * An int flag cannot be null; a fresh or never-set instance reads 0.
     */
    private int takePictureForce;
    /**
     * Section objects are null until set, and their getters then return null, so callers check
     * before reading name, value or node.
     */
    private TotalExpensesBean totalExpenses;
    private String derateTotalAmount;
    private AmountDetailsBean amountDetails;
    private String packageDesc;
    private String payAmount;
    private String carImageAfterUrl;
    private String state;
    private int isShowAfterPicture;
    private String mileage;
    private int packageTextShow;
    private OtherExpensesBean otherExpenses;
    private String derateAmount;
    private String timeAmount;
    private String userCouponId;
    private String ableUseCoupon;
    private String minute;
    private String parkingAmount;
    private String returnCarAmount;
    private String totalAmount;
    private AmountReductionsBean amountReductions;
    private String packageTextUrl;
    private String abatement;
    private String packageText;
    private String feeTime;
    private String packageAmount;
    /**
     * Unlike the id strings above, this is an int, so it defaults to 0 rather than null.
     */
    private int userActivity;
    private String picType;

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getDefaultUserActivityId() {
        return defaultUserActivityId;
    }

    public void setDefaultUserActivityId(String defaultUserActivityId) {
        this.defaultUserActivityId = defaultUserActivityId;
    }

    public String getDefaultUserCouponId() {
        return defaultUserCouponId;
    }

    public void setDefaultUserCouponId(String defaultUserCouponId) {
        this.defaultUserCouponId = defaultUserCouponId;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getFeeMileage() {
        return feeMileage;
    }

    public void setFeeMileage(String feeMileage) {
        this.feeMileage = feeMileage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAbatementAmount() {
        return abatementAmount;
    }

    public void setAbatementAmount(String abatementAmount) {
        this.abatementAmount = abatementAmount;
    }

    public int getTakePictureForce() {
        return takePictureForce;
    }

    public void setTakePictureForce(int takePictureForce) {
        this.takePictureForce = takePictureForce;
    }

    /**
     * Returns the stored section object itself, so changes made through it show up in this bill
     * and in anything serialized from it afterwards.
     */
    public TotalExpensesBean getTotalExpenses() {
        return totalExpenses;
    }

    public void setTotalExpenses(TotalExpensesBean totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public String getDerateTotalAmount() {
        return derateTotalAmount;
    }

    public void setDerateTotalAmount(String derateTotalAmount) {
        this.derateTotalAmount = derateTotalAmount;
    }

    public AmountDetailsBean getAmountDetails() {
        return amountDetails;
    }

    public void setAmountDetails(AmountDetailsBean amountDetails) {
        this.amountDetails = amountDetails;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCarImageAfterUrl() {
        return carImageAfterUrl;
    }

    public void setCarImageAfterUrl(String carImageAfterUrl) {
        this.carImageAfterUrl = carImageAfterUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIsShowAfterPicture() {
        return isShowAfterPicture;
    }

    public void setIsShowAfterPicture(int isShowAfterPicture) {
        this.isShowAfterPicture = isShowAfterPicture;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public int getPackageTextShow() {
        return packageTextShow;
    }

    public void setPackageTextShow(int packageTextShow) {
        this.packageTextShow = packageTextShow;
    }

    public OtherExpensesBean getOtherExpenses() {
        return otherExpenses;
    }

    public void setOtherExpenses(OtherExpensesBean otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    public String getDerateAmount() {
        return derateAmount;
    }

    public void setDerateAmount(String derateAmount) {
        this.derateAmount = derateAmount;
    }

    public String getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(String timeAmount) {
        this.timeAmount = timeAmount;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getAbleUseCoupon() {
        return ableUseCoupon;
    }

    public void setAbleUseCoupon(String ableUseCoupon) {
        this.ableUseCoupon = ableUseCoupon;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getParkingAmount() {
        return parkingAmount;
    }

    public void setParkingAmount(String parkingAmount) {
        this.parkingAmount = parkingAmount;
    }

    public String getReturnCarAmount() {
        return returnCarAmount;
    }

    public void setReturnCarAmount(String returnCarAmount) {
        this.returnCarAmount = returnCarAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public AmountReductionsBean getAmountReductions() {
        return amountReductions;
    }

    public void setAmountReductions(AmountReductionsBean amountReductions) {
        this.amountReductions = amountReductions;
    }

    public String getPackageTextUrl() {
        return packageTextUrl;
    }

    public void setPackageTextUrl(String packageTextUrl) {
        this.packageTextUrl = packageTextUrl;
    }

    public String getAbatement() {
        return abatement;
    }

    public void setAbatement(String abatement) {
        this.abatement = abatement;
    }

    public String getPackageText() {
        return packageText;
    }

    public void setPackageText(String packageText) {
        this.packageText = packageText;
    }

    public String getFeeTime() {
        return feeTime;
    }

    public void setFeeTime(String feeTime) {
        this.feeTime = feeTime;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public void setPackageAmount(String packageAmount) {
        this.packageAmount = packageAmount;
    }

    public int getUserActivity() {
        return userActivity;
    }

    public void setUserActivity(int userActivity) {
        this.userActivity = userActivity;
    }

    /**
     * Three-part section: a label, a value and an ordered list of nodes. The list is whatever List
     * instance was set, so its runtime class must also be serializable for the outer bill to
     * serialize.
     */
    public static class TotalExpensesBean implements Serializable {
        private String name;
        private String value;
        private List<NodeBean> node;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns the live list; adding or removing nodes through it changes what this section
         * holds and serializes.
         */
        public List<NodeBean> getNode() {
            return node;
        }

        public void setNode(List<NodeBean> node) {
            this.node = node;
        }

        /**
         * Leaf name/value pair; both fields are strings and either may be null.
         */
        public static class NodeBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Same layout as TotalExpensesBean but with its own node class, NodeBeanX. Node lists from
     * different sections have different element types and cannot be assigned to one another
     * without copying.
     */
    public static class AmountDetailsBean implements Serializable {
        private String name;
        private String value;
        private List<NodeBeanX> node;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<NodeBeanX> getNode() {
            return node;
        }

        public void setNode(List<NodeBeanX> node) {
            this.node = node;
        }

        /**
         * Its fields match NodeBean, but the two are separate types, so a NodeBean cannot be put
         * in this list.
         */
        public static class NodeBeanX implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Same layout again, with nodes of type NodeBeanXXX; the setter stores the given list
     * reference as it is.
     */
    public static class AmountReductionsBean implements Serializable {
        private String name;
        private String value;
        private List<NodeBeanXXX> node;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<NodeBeanXXX> getNode() {
            return node;
        }

        public void setNode(List<NodeBeanXXX> node) {
            this.node = node;
        }

        /**
         * Name/value pair for the reductions section; both strings are nullable.
         */
        public static class NodeBeanXXX implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * The only section whose nodes carry a url besides name and value; its nodes are of type
     * NodeBeanXX.
     */
    public static class OtherExpensesBean implements Serializable {
        private String name;
        private String value;
        private List<NodeBeanXX> node;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<NodeBeanXX> getNode() {
            return node;
        }

        public void setNode(List<NodeBeanXX> node) {
            this.node = node;
        }

        public static class NodeBeanXX implements Serializable {
            private String name;
            private String value;
            /**
             * Extra string on each node of this section; it stays null when not set and is
             * serialized with the other two fields.
             */
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Returns the stored url text unchanged; nothing here checks or parses it.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
