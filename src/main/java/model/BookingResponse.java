package model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

/** One diagnostic booking: its state, what to know before the sample is taken, and its report. */
public class BookingResponse extends BaseResponse {

    @SerializedName("orderStatus")
    private String orderStatus;
    @SerializedName("fastingInfo")
    private String fastingInfo;
    @SerializedName("reportOption")
    private ReportOption reportOption;
    /** Where the report can be downloaded; empty until it is ready. */
    @SerializedName("reportUrl")
    private String reportUrl;
    @SerializedName("cancellable")
    private boolean cancellable;
    /** An in-clinic booking: the consultation booked. */
    @SerializedName("result")
    private com.obretia.valvirix.base.model.BookingResult result;
    /** An in-clinic booking the server refuses: what to tell the user. */
    @SerializedName("dialog_data")
    private ConsultationDialogData dialogData;

    public com.obretia.valvirix.base.model.BookingResult getResult() {
        return result;
    }

    public ConsultationDialogData getDialogData() {
        return dialogData;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getFastingInfo() {
        return fastingInfo;
    }

    public ReportOption getReportOption() {
        return reportOption;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public boolean isCancellable() {
        return cancellable;
    }
}
