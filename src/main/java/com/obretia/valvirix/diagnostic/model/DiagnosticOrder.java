/*
 * Models one diagnostic order as Gson decodes it, with each part of the reply in its own type: the
 * lab and tests under orderDetails, the user and the patient, the booked slot, the price, a
 * payment result and a list of tracking steps. Several Java field names differ from their JSON
 * keys, so the key in each @SerializedName is what must match the server, and a field can be
 * renamed without affecting parsing. Nothing here validates or computes. The getters return the
 * same objects Gson built, so a caller who changes a returned list changes this order.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiagnosticOrder implements Serializable {

    /**
     * The amount is text rather than a number, so arithmetic needs a parse first, and a missing
     * key gives null.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * "block_details" is the only key here written in snake_case, and the annotation must keep
     * that exact spelling to bind.
     */
    @SerializedName("block_details")
    private BlockDetails blockDetails;
    @SerializedName("bookId")
    private String bookId;
    /**
     * The createdAt and updatedAt timestamps are kept as the server's strings, unparsed.
     */
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * The "orderDetails" key binds to the lab and the test list, and DiagnosticOrderTrackResult
     * uses the same DiagnosticOrderDetail type.
     */
    @SerializedName("orderDetails")
    private DiagnosticOrderDetail diagnosticOrderDetail;
    @SerializedName("userDetails")
    private DiagnosticUserDetail diagnosticUserDetail;
    @SerializedName("hardCopy")
    private String hardCopy;
    @SerializedName("id")
    private String id;
    /**
     * Lab details arrive as a list, held apart from the single labId string, and the list is null
     * when the key is absent.
     */
    @SerializedName("labDetails")
    private List<LabDetails> labDetailsList;
    @SerializedName("labId")
    private String labId;
    /**
     * labOrderStatus is a separate string from status further down; this class keeps both as sent
     * and does not relate them.
     */
    @SerializedName("labOrderStatus")
    private String labOrderStatus;
    @SerializedName("message")
    private String message;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("patientDetails")
    private PatientDetail patientDetails;
    /**
     * Key "payments" maps to one DiagnosticPaymentCreateResult object, the same type that
     * DiagnosticPaymentCreateResponse wraps as its result, so a JSON array under this key makes
     * Gson fail.
     */
    @SerializedName("payments")
    private DiagnosticPaymentCreateResult payment;
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("paymentMode")
    private String paymentMode;
    /**
     * Key "paymentDetails" is read into PriceDescription, the type DiagnosticPackage uses for its
     * prices.
     */
    @SerializedName("paymentDetails")
    private PriceDescription priceDescription;
    /**
     * This is a primitive, so a missing "radio" key reads as false.
     */
    @SerializedName("radio")
    private boolean radio;
    @SerializedName("slot")
    private SlotTime slot;
    @SerializedName("status")
    private String status;
    /**
     * The tracking steps keep the order of the JSON array, because Gson preserves array order in
     * the list.
     */
    @SerializedName("trackDetails")
    private List<OrderTrackDetail> trackDetailList;
    @SerializedName("type")
    private String type;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("userId")
    private String userId;

    public String getAmount() {
        return amount;
    }

    public BlockDetails getBlockDetails() {
        return blockDetails;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DiagnosticOrderDetail getDiagnosticOrderDetail() {
        return diagnosticOrderDetail;
    }

    public DiagnosticUserDetail getDiagnosticUserDetail() {
        return diagnosticUserDetail;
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

    public String getOrderId() {
        return orderId;
    }

    public PatientDetail getPatientDetails() {
        return patientDetails;
    }

    public DiagnosticPaymentCreateResult getPayment() {
        return payment;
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

    public boolean getRadio() {
        return radio;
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

    public String getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBlockDetails(BlockDetails blockDetails) {
        this.blockDetails = blockDetails;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiagnosticOrderDetail(DiagnosticOrderDetail diagnosticOrderDetail) {
        this.diagnosticOrderDetail = diagnosticOrderDetail;
    }

    public void setDiagnosticUserDetail(DiagnosticUserDetail diagnosticUserDetail) {
        this.diagnosticUserDetail = diagnosticUserDetail;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPatientDetails(PatientDetail patientDetails) {
        this.patientDetails = patientDetails;
    }

    public void setPayment(DiagnosticPaymentCreateResult payment) {
        this.payment = payment;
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

    public void setRadio(boolean radio) {
        this.radio = radio;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
