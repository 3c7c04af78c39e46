/*
 * Reads the order and ticket ids from the intent extras once, then waits for a tap on the submit
 * button, which checks the message, sends it through OrderApi.escalateTicket and locks the button
 * until an answer comes back. Any successful HTTP status counts as sent, whatever the body says.
 * An error status and a transport failure each unlock the button and show their own toast, and the
 * form stays open so the customer can try again.
 */
package com.caldebex.valvirix.kPages.escalationform;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import api.OrderApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Escalation form for an order's support ticket (extras MSTAR_ORDER_ID and TICKET_ID): the
 * customer's message goes to the orders server; on success the form closes.
 */
public class EscalationFormActivity extends AppCompatActivity {

    /**
     * Both ids default to an empty string, so a missing extra still gives a non-null value to the
     * title text and to the request.
     */
    private String orderId = "";
    private String ticketId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escalation_form);
        if (getIntent() != null) {
            // A null extra becomes "" rather than null; an empty id is sent as it is.
            orderId = getIntent().getStringExtra("MSTAR_ORDER_ID") != null ? getIntent().getStringExtra("MSTAR_ORDER_ID") : "";
            ticketId = getIntent().getStringExtra("TICKET_ID") != null ? getIntent().getStringExtra("TICKET_ID") : "";
        }
        ((TextView) findViewById(R.id.tv_escalation_order)).setText(getString(R.string.text_escalation_order, orderId));
        EditText message = findViewById(R.id.et_escalation_message);
        Button submit = findViewById(R.id.btn_escalation_submit);
        submit.setOnClickListener(v -> {
            // An empty or blank-free empty field sends nothing and puts the hint on the field as
            // its error.
            if (TextUtils.isEmpty(message.getText())) {
                message.setError(getString(R.string.text_escalation_hint));
                return;
            }
            // Disabled before the call is queued so a second tap can't queue a duplicate
            // escalation while the first is pending; both callbacks enable it again.
            submit.setEnabled(false);
            ApiClient.create(OrderApi.class).escalateTicket(orderId, ticketId, message.getText().toString())
                    .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                        @Override
                        public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                            submit.setEnabled(true);
                            // Only the HTTP status is checked; the parsed
                            // MStarBasicResponseTemplateModel is not read.
                            if (response.isSuccessful()) {
                                Toast.makeText(EscalationFormActivity.this, R.string.text_escalation_sent, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(EscalationFormActivity.this, R.string.text_api_error, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                            // The request never reached an answer, for example with no connection.
                            submit.setEnabled(true);
                            Toast.makeText(EscalationFormActivity.this, R.string.text_no_network, Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }
}
