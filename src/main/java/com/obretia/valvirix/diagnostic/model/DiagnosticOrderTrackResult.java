/*
 * Holds a tracked order as a flat Gson model. It uses the same JSON keys as DiagnosticOrder for
 * ids, amount, lab, patient, slot, price, status and tracking, but has no block_details, payments
 * or radio. Fields bind by the key in each @SerializedName, getters return the objects Gson built,
 * and nothing here validates or derives a value. When an instance is serialized, every non-null
 * nested object is serialized with it, so each of those objects must be serializable for that to
 * succeed.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiagnosticOrderTrackResult implements Serializable {

    /**
     * As in DiagnosticOrder, the amount is kept as text, so it must be parsed before it is used as
     * a number.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * bookId, id, orderId and paymentId are separate string identifiers from the server, and this
     * class does not relate them.
     */
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * hardCopy is text, not a boolean, so whatever the server sends is passed through as is.
     */
    @SerializedName("hardCopy")
    private String hardCopy;
    @SerializedName("id")
    private String id;
    /**
     * This is null when "labDetails" is absent, while an empty array gives an empty list.
     */
    @SerializedName("labDetails")
    private List<LabDetails> labDetailsList;
    @SerializedName("labId")
    private String labId;
    @SerializedName("labOrderStatus")
    private String labOrderStatus;
    @SerializedName("message")
    private String message;
    /**
     * The field is named orderDetails here but diagnosticOrderDetail in DiagnosticOrder; both bind
     * to the same "orderDetails" key and type.
     */
    @SerializedName("orderDetails")
    private DiagnosticOrderDetail orderDetails;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("patientDetails")
    private PatientDetail patientDetails;
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("paymentMode")
    private String paymentMode;
    /**
     * Key "paymentDetails" fills PriceDescription, so the price figures come from the payment
     * details object of the reply.
     */
    @SerializedName("paymentDetails")
    private PriceDescription priceDescription;
    /**
     * The booked slot as a SlotTime, which is null if the reply has no "slot".
     */
    @SerializedName("slot")
    private SlotTime slot;
    /**
     * status and labOrderStatus are kept as sent, and no set of allowed values is checked here.
     */
    @SerializedName("status")
    private String status;
    /**
     * Each element of the "trackDetails" array becomes one OrderTrackDetail, in array order.
     */
    @SerializedName("trackDetails")
    private List<OrderTrackDetail> trackDetailList;
    @SerializedName("type")
    private String type;
    /**
     * createdAt and updatedAt stay as unparsed strings.
     */
    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * The field is userDetails here and diagnosticUserDetail in DiagnosticOrder, but the JSON key
     * "userDetails" is the same in both.
     */
    @SerializedName("userDetails")
    private DiagnosticUserDetail userDetails;
    @SerializedName("userId")
    private String userId;

    public String getAmount() {
        return amount;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getHardCopy() {
        return hardCopy;
    }

    public String getId() {
        return id;
    }

    public List<LabDetails> getLabDetailsList() {
        return labDetailsList;
    }

    public String getLabId() {
        return labId;
    }

    public String getLabOrderStatus() {
        return labOrderStatus;
    }

    public String getMessage() {
        return message;
    }

    public DiagnosticOrderDetail getOrderDetails() {
        return orderDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public PatientDetail getPatientDetails() {
        return patientDetails;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public PriceDescription getPriceDescription() {
        return priceDescription;
    }

    public SlotTime getSlot() {
        return slot;
    }

    public String getStatus() {
        return status;
    }

    public List<OrderTrackDetail> getTrackDetailList() {
        return trackDetailList;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public DiagnosticUserDetail getUserDetails() {
        return userDetails;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setHardCopy(String hardCopy) {
        this.hardCopy = hardCopy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabDetailsList(List<LabDetails> labDetailsList) {
        this.labDetailsList = labDetailsList;
    }

    public void setLabId(String labId) {
        this.labId = labId;
    }

    public void setLabOrderStatus(String labOrderStatus) {
        this.labOrderStatus = labOrderStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderDetails(DiagnosticOrderDetail orderDetails) {
        this.orderDetails = orderDetails;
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

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPriceDescription(PriceDescription priceDescription) {
        this.priceDescription = priceDescription;
    }

    public void setSlot(SlotTime slot) {
        this.slot = slot;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrackDetailList(List<OrderTrackDetail> trackDetailList) {
        this.trackDetailList = trackDetailList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserDetails(DiagnosticUserDetail userDetails) {
        this.userDetails = userDetails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
