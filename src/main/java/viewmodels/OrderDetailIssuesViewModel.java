/*
 * Holds the support tickets of one order. Setting the order id loads its tickets at once from the
 * orders API into live data, with the loading, network and API flags; retry loads them again.
 * Other methods build the clipboard text from the loaded tickets and read the customer-care number
 * from the stored configuration JSON. sendMail asks the server to mail one ticket and hands a
 * ready message string to the caller's callback.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.Message;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.List;

import api.OrderApi;
import common.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The support tickets of one order (OrderDetailIssuesActivity): loads them from the orders
 * server, mails a ticket's details, and gives the customer-care number from the settings.
 */
public class OrderDetailIssuesViewModel extends BaseViewModel {

    private final MutableLiveData<List<Message>> tickets = new MutableLiveData<>();
    /**
     * Never null, because setOrderId turns null into ""; requests and the clipboard text use it as
     * it is.
     */
    private String orderId = "";

    public OrderDetailIssuesViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<Message>> getTickets() {
        return tickets;
    }

    public String getOrderId() {
        return orderId;
    }

    /** Sets the order and loads its tickets. */
    public void setOrderId(String orderId) {
        this.orderId = orderId != null ? orderId : "";
        loadTickets();
    }

    @Override
    public void retry() {
        loadTickets();
    }

    private void loadTickets() {
        getLoading().setValue(true);
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        ApiClient.create(OrderApi.class).getTickets(orderId).enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                getLoading().setValue(false);
                // A successful answer with no body puts null into tickets, which getClipboardText
                // treats as having no tickets.
                if (response.isSuccessful()) {
                    tickets.setValue(response.body());
                } else {
                    getApiError().setValue(true);
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }

    /** Customer care's number from the stored settings, or "" when there is none. */
    public String getPhoneNumber() {
        // The stored settings are parsed again on each call, and any missing level of the answer
        // falls through to the empty result.
        ConfigurationResponse response = new Gson().fromJson(
                AppPreferences.getInstance(getApplication()).getConfigJson(), ConfigurationResponse.class);
        if (response != null && response.getResult() != null && response.getResult().getConfigDetails() != null
                && response.getResult().getConfigDetails().getEnquiryMobileNo() != null) {
            return response.getResult().getConfigDetails().getEnquiryMobileNo();
        }
        return "";
    }

    /** What the copy action puts on the clipboard: the order id and its tickets' ids. */
    public String getClipboardText() {
        // Example: order 42 with tickets 7 and 9 gives "Order ID: 42\nTicket ID: 7\nTicket ID: 9";
        // with no tickets loaded only the first line is returned.
        StringBuilder text = new StringBuilder("Order ID: ").append(orderId);
        List<Message> list = tickets.getValue();
        if (list != null) {
            for (Message ticket : list) {
                text.append("\nTicket ID: ").append(ticket.getTicketId());
            }
        }
        return text.toString();
    }

    /** Asks the server to mail the ticket; the result text goes to onResult. */
    public void sendMail(String subject, String ticketId, String title, Function1<String, Unit> onResult) {
        // The mail is for the current orderId, so setOrderId must have been called first.
        ApiClient.create(OrderApi.class).mailTicket(orderId, ticketId, subject, title)
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                        // Only the HTTP status decides the message; the response body is not read.
                        onResult.invoke(getApplication().getString(response.isSuccessful() ? R.string.text_mail_sent : R.string.text_mail_failed));
                    }

                    @Override
                    public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                        // A network failure gives the same message as a refused request.
                        onResult.invoke(getApplication().getString(R.string.text_mail_failed));
                    }
                });
    }
}
