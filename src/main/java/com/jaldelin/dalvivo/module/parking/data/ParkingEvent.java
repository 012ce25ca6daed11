/*
 * Holds the return-parking screen's state: the fetched list, the selected parking, and the fee
 * reply tagged with its parking id. Setters only store values, and every getter recomputes from
 * them, so selecting a new parking makes an older fee reply stop applying through hasCarAmount.
 * Time checks compare the selected parking's HH:mm service window with the list's server time.
 * Unparseable numbers and times fall back to 0 or to an unknown window instead of throwing.
 */
package com.jaldelin.dalvivo.module.parking.data;

import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.model.main.CarAmountRespBean;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.module.parking.model.ReturnParkingNewListModel;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 还车网点界面的数据：网点列表、当前选中的网点和它的还车费用，选中网点的各项状态由它们得出
 */
public class ParkingEvent {
    /**
     * 服务时段结束前30分钟内算作即将关闭
     */
    private static final long CLOSING_SOON_SECONDS = 1800;

    /**
     * Launch parameters: shouldHideDistance reads the pickup parking id from them, and
     * getDistanceText reads whether the screen was opened while the car is in use.
     */
    private final ParkingBundleParams params;
    private ReturnParkingNewListModel parkingList;
    private ParkingEntity selectedParking;
    private CarAmountRespBean carAmount;
    /**
     * carAmount所属的网点，选中的网点变了之后旧的费用不再适用
     */
    private String carAmountParkingId;

    public ParkingEvent(ParkingBundleParams params) {
        this.params = params;
    }

    public void setParkingList(ReturnParkingNewListModel parkingList) {
        this.parkingList = parkingList;
    }

    public void setSelectedParking(ParkingEntity selectedParking) {
        this.selectedParking = selectedParking;
    }

    /**
     * The fee is tagged with the parking it was requested for. A later selection of a different
     * parking makes hasCarAmount false without clearing the stored fee.
     */
    public void setCarAmount(String parkingId, CarAmountRespBean carAmount) {
        this.carAmountParkingId = parkingId;
        this.carAmount = carAmount;
    }

    public boolean hasParkings() {
        return parkingList != null && !ValidateUtils.isEmpty(parkingList.getParkingList());
    }

    public List<ParkingEntity> getParkings() {
        return parkingList == null ? null : parkingList.getParkingList();
    }

    /**
     * 普通网点(parkingKind 0)是固定点，实体网点(1)是有服务时段的停车场
     */
    public boolean isFixedPoint() {
        return selectedParking != null && selectedParking.parkingKind == 0;
    }

    /**
     * 不限制还车区域(parkingReturnType 0)的网点可任意停车
     */
    public boolean isAnywhereParking() {
        return selectedParking != null && selectedParking.parkingReturnType != null
                && selectedParking.parkingReturnType == 0;
    }

    public boolean hasSaveTime() {
        return getSavedTime() > 0;
    }

    /**
     * 开启预约还车(appointmentSwitch 1)时的预约时长
     */
    public double getSavedTime() {
        // A missing list or any appointmentSwitch other than 1 means no saved time, and an
        // unparseable appointmentTime also yields 0.
        if (parkingList == null || parkingList.getAppointmentSwitch() != 1) {
            return 0;
        }
        return parseNumber(parkingList.getAppointmentTime());
    }

    /**
     * 已退的停车费
     */
    public double getSavedMoney() {
        return hasCarAmount() ? carAmount.getParkingFeeRefunded() : 0;
    }

    /**
     * 选中网点的原始距离
     */
    public double getSavedDistance() {
        return selectedParking == null ? 0 : parseNumber(selectedParking.distance);
    }

    public boolean isClosed() {
        long left = secondsToClose();
        // Long.MAX_VALUE means nothing is selected or the window is unknown, which counts as not
        // closed. A result of 0 means the current time is outside the window.
        return left != Long.MAX_VALUE && left <= 0;
    }

    public boolean isClosingSoon() {
        long left = secondsToClose();
        return left > 0 && left <= CLOSING_SOON_SECONDS;
    }

    /**
     * 距关闭的分钟数，不足一分钟按一分钟
     */
    public String getCloseCountdown() {
        // Rounds up: 61 seconds left gives (61+59)/60 = 2 minutes, exactly 60 gives 1, and outside
        // the window the text reads 0分钟.
        return (secondsToClose() + 59) / 60 + "分钟";
    }

    /**
     * 选中的是取车网点时，到取车网点的距离没有意义
     */
    public boolean shouldHideDistance() {
        // Compares ids with the pickup parking from the launch parameters, and a null id never
        // matches.
        return selectedParking != null && selectedParking.parkingId != null
                && selectedParking.parkingId.equals(params.getTakeParkingId());
    }

    /**
     * 还没有选中网点的费用(或费用属于之前选中的网点)
     */
    public boolean isDistanceUnavailable() {
        return !hasCarAmount();
    }

    private boolean hasCarAmount() {
        // A fee alone is not enough: its tagged id must equal the current selection's parkingId.
        return carAmount != null && selectedParking != null && carAmountParkingId != null
                && carAmountParkingId.equals(selectedParking.parkingId);
    }

    /**
     * 用车中换网点时是到还车网点的距离，否则是到取车网点的距离
     */
    public String getDistanceText() {
        if (isDistanceUnavailable()) {
            return null;
        }
        return params.isFromUsingCarActivity() ? carAmount.getDistanceToReturnParking()
                : carAmount.getDistanceToPickParking();
    }

    public String getConfirmMessage() {
        return selectedParking == null ? null : selectedParking.parkingHintDesc;
    }

    /**
     * 距离提示框在标记图标之上，没有额外的偏移
     */
    public int getVisitorCount() {
        return 0;
    }

    /**
     * 选中网点服务时段(returnTimeStartDesc-returnTimeEndDesc，"HH:mm")内距关闭的秒数，
     * 不在时段内为0；时段不明时为Long.MAX_VALUE。当前时间取列表的nowTime(秒)，没有时取本机时间
     */
    private long secondsToClose() {
        if (selectedParking == null) {
            return Long.MAX_VALUE;
        }
        int start = secondOfDay(selectedParking.returnTimeStartDesc);
        int end = secondOfDay(selectedParking.returnTimeEndDesc);
        if (start < 0 || end < 0) {
            return Long.MAX_VALUE;
        }
        // nowTime is read as epoch seconds. A value of 0, or text that cannot be parsed, keeps the
        // device clock.
        long nowSeconds = parkingList == null ? 0 : (long) parseNumber(parkingList.getNowTime());
        Calendar now = Calendar.getInstance();
        if (nowSeconds > 0) {
            now.setTimeInMillis(nowSeconds * 1000);
        }
        int current = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // Handles a window that crosses midnight, e.g. 22:00-06:00 (79200-21600). At 23:00
        // (82800), end becomes 108000 and 25200 seconds remain. At 05:00 (18000), start drops to 0
        // and 3600 seconds remain.
        if (start > end) {
            if (current >= start) {
                end += 24 * 3600;
            } else {
                start = 0;
            }
        }
        // Start is inclusive and end exclusive, so at the exact end time the result is 0 and
        // isClosed is true. In 08:00-20:00 at 19:40 the result is 1200, which counts as closing
        // soon.
        return current < start || current >= end ? 0 : end - current;
    }

    private static int secondOfDay(String hhmm) {
        try {
            // Seconds are ignored, so "8:30" gives 30600. Null text, a missing minutes part or
            // non-digits throw inside the try and give -1.
            String[] parts = hhmm.trim().split(":");
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double parseNumber(String value) {
        try {
            // Null text (NullPointerException) or non-numeric text (NumberFormatException) reads
            // as 0.
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
