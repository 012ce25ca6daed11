/*
 * Carries one parking spot's details (identity, coordinates, return and charging rules, display
 * texts) between Android components as a Parcelable, or through Java serialization. writeToParcel
 * and the Parcel constructor work as a pair: CREATOR calls the constructor, which reads all
 * seventeen fields in exactly the order writeToParcel wrote them. equals and hashCode use the same
 * thirteen fields, so equal entities always hash alike. parkingKind, parkingServiceFee and the two
 * return-time texts affect neither method.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 停车场实体类
 */
public class ParkingEntity implements Parcelable, Serializable {
	/**
	 * 停车点id
	 */
	public String parkingId;
	/**
	 * 停车点名称
	 */
	public String parkingName;
	/**
	 * 停车点地址
	 */
	public String parkingAddress;
	/**
	 * 限制还车区域：0无限制，1限制
	 */
	public Integer parkingReturnType;
	/**
	 * 经度
	 */
	public Double parkingLon;
	/**
	 * 纬度
	 */
	public Double parkingLat;
	/**
	 * 此停车点剩余车辆数
	 */
	public String carCount;
	/**
	 * 距离未处理的距离
	 */
	public String distance;
	/**
	 * 城市编号
	 */
	public String cityCode;
	/**
	 *  车位内还车文案
	 */
	public String parkingHintDesc;
	/**
	 * 是否计费：0：不计费，1：计费，2：不计算-金额展示
	 */
	public Integer parkingChargeType;
	/**
	 * 计费规则展示文案
	 */
	public String parkingChargeTypeDesc;
	/**
	 * 夜间停车类型0：不计费，1：计费
	 */
	public Integer parkingNightType;
	/**
	 * 网点类型 0：普通网点 1：实体网点
	 */
	public int parkingKind;
	/**
	 * 停车服务费
	 */
	public String parkingServiceFee;
	/**
	 * 可还车时段
	 */
	public String returnTimeStartDesc;
	/**
	 * End of the returnable time window that starts at returnTimeStartDesc. Both are plain text
	 * and are the last two values parcelled, start before end.
	 */
	public String returnTimeEndDesc;

	public int getParkingKind() {
		return parkingKind;
	}
	public String getParkingServiceFee() {
		return parkingServiceFee;
	}

	public String getParkingId() {
		return parkingId;
	}
	public void setParkingId(String parkingId) {
		this.parkingId = parkingId;
	}
	public String getParkingName() {
		return parkingName;
	}
	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}
	public String getParkingAddress() {
		return parkingAddress;
	}
	public void setParkingAddress(String parkingAddress) {
		this.parkingAddress = parkingAddress;
	}
	public Integer getParkingReturnType() {
		return parkingReturnType;
	}
	public void setParkingReturnType(Integer parkingReturnType) {
		this.parkingReturnType = parkingReturnType;
	}
	public Double getParkingLon() {
		return parkingLon;
	}
	public void setParkingLon(Double parkingLon) {
		this.parkingLon = parkingLon;
	}
	public Double getParkingLat() {
		return parkingLat;
	}
	public void setParkingLat(Double parkingLat) {
		this.parkingLat = parkingLat;
	}
	public String getCarCount() {
		return carCount;
	}
	public void setCarCount(String carCount) {
		this.carCount = carCount;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getParkingHintDesc() {
		return parkingHintDesc;
	}

	public void setParkingHintDesc(String parkingHintDesc) {
		this.parkingHintDesc = parkingHintDesc;
	}


	/**
	 * Rebuilds an entity from a Parcel filled by writeToParcel. Each read must match the write at
	 * the same position in both type and order. Moving, adding or dropping a field on only one
	 * side shifts every later read onto the wrong data, so both methods must change together.
	 */
	protected ParkingEntity(Parcel in) {
		parkingId = in.readString();
		parkingName = in.readString();
		parkingAddress = in.readString();
		// Boxed fields go through readValue and writeValue, which record a type tag, so a null
		// Integer or Double comes back as null rather than 0. The cast relies on the matching
		// writeValue for the same field.
		parkingReturnType = (Integer) in.readValue(Integer.class.getClassLoader());
		parkingLon = (Double) in.readValue(Double.class.getClassLoader());
		parkingLat = (Double) in.readValue(Double.class.getClassLoader());
		carCount = in.readString();
		distance = in.readString();
		cityCode = in.readString();
		parkingHintDesc = in.readString();
		parkingChargeType = (Integer) in.readValue(Integer.class.getClassLoader());
		parkingChargeTypeDesc = in.readString();
		parkingNightType = (Integer) in.readValue(Integer.class.getClassLoader());
		// parkingKind is a primitive, so it travels as a plain int with no null case. An unset
		// value arrives as 0, the ordinary spot kind according to its field note.
		parkingKind = in.readInt();
		parkingServiceFee = in.readString();
		returnTimeStartDesc = in.readString();
		returnTimeEndDesc = in.readString();
	}

	/**
	 * Android needs this public static CREATOR to turn a Parcel back into a ParkingEntity.
	 * newArray only supplies an empty typed array of the requested size.
	 */
	public static final Creator<ParkingEntity> CREATOR = new Creator<ParkingEntity>() {
		@Override
		public ParkingEntity createFromParcel(Parcel in) {
			return new ParkingEntity(in);
		}

		@Override
		public ParkingEntity[] newArray(int size) {
			return new ParkingEntity[size];
		}
	};

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags are not consulted here. The write order in this method is the contract the Parcel
	 * constructor reads against.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(parkingId);
		dest.writeString(parkingName);
		dest.writeString(parkingAddress);
		dest.writeValue(parkingReturnType);
		dest.writeValue(parkingLon);
		dest.writeValue(parkingLat);
		dest.writeString(carCount);
		dest.writeString(distance);
		dest.writeString(cityCode);
		dest.writeString(parkingHintDesc);
		dest.writeValue(parkingChargeType);
		dest.writeString(parkingChargeTypeDesc);
		dest.writeValue(parkingNightType);
		dest.writeInt(parkingKind);
		dest.writeString(parkingServiceFee);
		dest.writeString(returnTimeStartDesc);
		dest.writeString(returnTimeEndDesc);
	}

	/**
	 * Gives an empty entity whose fields are all null, except parkingKind at 0, for callers that
	 * fill the public fields themselves. The other constructor needs a Parcel.
	 */
	public ParkingEntity() {
	}

	/**
	 * Compares thirteen fields by value and returns false at the first mismatch. Two nulls count
	 * as equal; null against non-null counts as different.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ParkingEntity)) return false;

		ParkingEntity that = (ParkingEntity) obj;

		if (getParkingId() != null ? !getParkingId().equals(that.getParkingId()) : that.getParkingId() != null)
			return false;
		if (getParkingName() != null ? !getParkingName().equals(that.getParkingName()) : that.getParkingName() != null)
			return false;
		if (getParkingAddress() != null ? !getParkingAddress().equals(that.getParkingAddress()) : that.getParkingAddress() != null)
			return false;
		if (getParkingReturnType() != null ? !getParkingReturnType().equals(that.getParkingReturnType()) : that.getParkingReturnType() != null)
			return false;
		// Coordinates use Double.equals, which compares exact bit patterns. So 39.9 and
		// 39.900000001 differ, NaN equals NaN, and 0.0 and -0.0 differ.
		if (getParkingLon() != null ? !getParkingLon().equals(that.getParkingLon()) : that.getParkingLon() != null)
			return false;
		if (getParkingLat() != null ? !getParkingLat().equals(that.getParkingLat()) : that.getParkingLat() != null)
			return false;
		if (getCarCount() != null ? !getCarCount().equals(that.getCarCount()) : that.getCarCount() != null)
			return false;
		if (getDistance() != null ? !getDistance().equals(that.getDistance()) : that.getDistance() != null)
			return false;
		if (getCityCode() != null ? !getCityCode().equals(that.getCityCode()) : that.getCityCode() != null)
			return false;
		if (getParkingHintDesc() != null ? !getParkingHintDesc().equals(that.getParkingHintDesc()) : that.getParkingHintDesc() != null)
			return false;
		if (parkingChargeType != null ? !parkingChargeType.equals(that.parkingChargeType) : that.parkingChargeType != null)
			return false;
		if (parkingChargeTypeDesc != null ? !parkingChargeTypeDesc.equals(that.parkingChargeTypeDesc) : that.parkingChargeTypeDesc != null)
			return false;
		return parkingNightType != null ? parkingNightType.equals(that.parkingNightType) : that.parkingNightType == null;

	}

	@Override
	public int hashCode() {
		// Folds the same thirteen fields as equals, in the same order, multiplying by 31 before
		// each addition and counting null as 0. If only parkingId is set, with hash h, each of the
		// twelve later steps multiplies by 31 and adds 0, giving h times 31 to the 12th power,
		// wrapped to int.
		int result = getParkingId() != null ? getParkingId().hashCode() : 0;
		result = 31 * result + (getParkingName() != null ? getParkingName().hashCode() : 0);
		result = 31 * result + (getParkingAddress() != null ? getParkingAddress().hashCode() : 0);
		result = 31 * result + (getParkingReturnType() != null ? getParkingReturnType().hashCode() : 0);
		result = 31 * result + (getParkingLon() != null ? getParkingLon().hashCode() : 0);
		result = 31 * result + (getParkingLat() != null ? getParkingLat().hashCode() : 0);
		result = 31 * result + (getCarCount() != null ? getCarCount().hashCode() : 0);
		result = 31 * result + (getDistance() != null ? getDistance().hashCode() : 0);
		result = 31 * result + (getCityCode() != null ? getCityCode().hashCode() : 0);
		result = 31 * result + (getParkingHintDesc() != null ? getParkingHintDesc().hashCode() : 0);
		result = 31 * result + (parkingChargeType != null ? parkingChargeType.hashCode() : 0);
		result = 31 * result + (parkingChargeTypeDesc != null ? parkingChargeTypeDesc.hashCode() : 0);
		result = 31 * result + (parkingNightType != null ? parkingNightType.hashCode() : 0);
		return result;
	}
}
