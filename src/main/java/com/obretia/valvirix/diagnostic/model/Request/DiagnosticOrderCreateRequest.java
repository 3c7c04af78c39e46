/*
 * Collects everything sent to create a diagnostic order: user, order and patient details, lab,
 * slot, test ids, payment and coupon data. Callers fill it through setters, and Gson turns it into
 * JSON using each field's annotated key. Only coupon, orderId, pid, priceDescription and
 * sourceType have getters; the other fields are only written by callers and read when the object
 * is serialized.
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.obretia.valvirix.diagnostic.model.DiagnosticCoupon;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderDetail;
import com.obretia.valvirix.diagnostic.model.DiagnosticUserDetail;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.PriceDescription;
import com.obretia.valvirix.diagnostic.model.SlotTime;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DiagnosticOrderCreateRequest {
    @SerializedName("userDetails")
    private DiagnosticUserDetail userDetails;
    /**
     * The Java name orderDetail differs from the JSON key "orderDetails", so search by key when
     * matching server payloads.
     */
    @SerializedName("orderDetails")
    private DiagnosticOrderDetail orderDetail;
    @SerializedName("patientDetails")
    private PatientDetail patientDetails;
    @SerializedName("hardCopy")
    private String hardCopy;
    /**
     * userId is a String here, while DiagnosticCouponDetails sends it as an int.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("paymentId")
    private String paymentId;
    /**
     * labId, pid and sourceType are primitives, so if never set they are sent as 0 rather than
     * omitted.
     */
    @SerializedName("labId")
    private int labId;
    @SerializedName("slot")
    private SlotTime slot;
    @SerializedName("testIds")
    private List<String> testIdList;
    @SerializedName("type")
    private String type;
    @SerializedName("pid")
    private int pid;
    @SerializedName("sourceType")
    private int sourceType;
    @SerializedName("orderId")
    private String orderId;
    /**
     * A double, so fractional values go out as JSON numbers such as 450.5; if setAmount is never
     * called it is sent as 0.0.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("coupon")
    private DiagnosticCoupon coupon;
    /**
     * The price description goes out under the key "paymentDetails", not under its own name.
     */
    @SerializedName("paymentDetails")
    private PriceDescription priceDescription;

    public DiagnosticCoupon getCoupon() {
        return coupon;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * getPdi and setPdi read and write the field sent under "pid".
     */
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
