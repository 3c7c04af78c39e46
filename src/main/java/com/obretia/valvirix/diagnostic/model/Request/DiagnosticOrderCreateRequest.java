package com.obretia.valvirix.diagnostic.model.Request;

import com.obretia.valvirix.diagnostic.model.DiagnosticCoupon;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderDetail;
import com.obretia.valvirix.diagnostic.model.DiagnosticUserDetail;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.PriceDescription;
import com.obretia.valvirix.diagnostic.model.SlotTime;

import java.util.List;

import wd.c_2;

/**
 * Order creation body. Many fields, such as userDetails, slot, testIdList and labId, can be set
 * but not read back through this class.
 */
public class DiagnosticOrderCreateRequest {
    @c_2("userDetails")
    private DiagnosticUserDetail userDetails;
    /**
     * The field orderDetail is annotated "orderDetails"; its setter is setOrderDetail.
     */
    @c_2("orderDetails")
    private DiagnosticOrderDetail orderDetail;
    @c_2("patientDetails")
    private PatientDetail patientDetails;
    @c_2("hardCopy")
    private String hardCopy;
    @c_2("userId")
    private String userId;
    @c_2("paymentId")
    private String paymentId;
    /**
     * labId, pid and sourceType are ints and stay 0 unless set; amount stays 0.0.
     */
    @c_2("labId")
    private int labId;
    @c_2("slot")
    private SlotTime slot;
    @c_2("testIds")
    private List<String> testIdList;
    @c_2("type")
    private String type;
    /**
     * pid is reached only through getPdi and setPdi.
     */
    @c_2("pid")
    private int pid;
    @c_2("sourceType")
    private int sourceType;
    @c_2("orderId")
    private String orderId;
    /**
     * A double, so decimal amounts such as 0.1 are not held exactly.
     */
    @c_2("amount")
    private double amount;
    @c_2("coupon")
    private DiagnosticCoupon coupon;
    /**
     * Typed PriceDescription but annotated "paymentDetails".
     */
    @c_2("paymentDetails")
    private PriceDescription priceDescription;

    public DiagnosticCoupon getCoupon() {
        return coupon;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPdi() {
        return pid;
    }

    public PriceDescription getPriceDescription() {
        return priceDescription;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCoupon(DiagnosticCoupon coupon) {
        this.coupon = coupon;
    }

    public void setHardCopy(String hardCopy) {
        this.hardCopy = hardCopy;
    }

    public void setLabId(int labId) {
        this.labId = labId;
    }

    public void setOrderDetail(DiagnosticOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPatientDetails(PatientDetail patientDetails) {
        this.patientDetails = patientDetails;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPdi(int pid) {
        this.pid = pid;
    }

    public void setPriceDescription(PriceDescription priceDescription) {
        this.priceDescription = priceDescription;
    }

    public void setSlot(SlotTime slot) {
        this.slot = slot;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTestIdList(List<String> testIdList) {
        this.testIdList = testIdList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserDetails(DiagnosticUserDetail userDetails) {
        this.userDetails = userDetails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
