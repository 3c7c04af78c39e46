/*
 * Shows the support tickets raised for one order and the ways to contact support about them. The
 * view model is created lazily through ViewModelInitializer, and loadData gives it the order id
 * from the "MSTAR_ORDER_ID" extra. setupViews observes the view model's tickets through a
 * FunctionObserver, which feeds the list to TicketsAdapter and shows or hides the card. Tapping a
 * ticket's escalation opens EscalationFormActivity, and the Callbacks and Listener methods handle
 * copy, email, call, help and the error views.
 */
package com.caldebex.valvirix.ui;

import adapters.TicketsAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldebex.valvirix.kPages.escalationform.EscalationFormActivity;
import com.caldebex.valvirix.model.Message;

import com.obretia.valvirix.base.BaseActivity;

import databinding.ActivityOrderDetailIssuesBinding;

import dialogs.ContactSupportDialog;

import views.ViewExtensionsKt;

import utils.AppLogger;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.caldebex.valvirix.R;

import viewmodels.OrderDetailIssuesViewModel;

public final class OrderDetailIssuesActivity extends BaseActivity implements IssueActionHandler.Callbacks, OrderIssueDialogs.Listener {

    public OrderDetailIssuesActivity() {
        // The view model is resolved on the first getViewModel call, without locking, and reused
        // after that.
        this.viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null, null));
        // The adapter exists before onCreate; its two-argument callback receives an order id and a
        // ticket id and opens the escalation form with them as extras.
        this.ticketsAdapter = new TicketsAdapter(new Function2() {
            public final void openEscalation(String orderId, String ticketId) {
                Intent intent = new Intent(
                        OrderDetailIssuesActivity.this,
                        EscalationFormActivity.class
                );
                intent.putExtra("MSTAR_ORDER_ID", orderId);
                intent.putExtra("TICKET_ID", ticketId);
                OrderDetailIssuesActivity.this.startActivity(intent);
            }
            @Override
            public Object invoke(Object o, Object o2) {
                openEscalation((String) o, (String) o2);
                return Unit.INSTANCE;
            }
        });
    }

    private ActivityOrderDetailIssuesBinding binding;
    private final Lazy viewModelDelegate;
    private final TicketsAdapter ticketsAdapter;
    private String mailSubject = "";
    private String mailTitle = "";

    private static final void onEmailClick(OrderDetailIssuesActivity this$0, View it) {
        // Opens the contact-support dialog with this activity passed as its listener.
        ContactSupportDialog.INSTANCE.show(this$0, true, this$0);
    }

    private static final void onRetryClick(OrderDetailIssuesActivity this$0, View it) {
        this$0.getViewModel().retry();
    }

    private final OrderDetailIssuesViewModel getViewModel() {
        // The first call runs ViewModelInitializer; later calls return the cached instance.
        return (OrderDetailIssuesViewModel) viewModelDelegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_order_detail_issues);
        this.binding = (ActivityOrderDetailIssuesBinding) binding;

        ProgressBar progressBar =
                this.binding.progressBar;

        // The base class is given the view model and progress bar before setupViews starts
        // observing tickets.
        BaseActivity.observeViewModel(this, getViewModel(), progressBar);

        setupViews();
    }

    private void setupViews() {
        binding.issuesList.setAdapter(ticketsAdapter);

        // The observer is tied to this activity's lifecycle, so ticket updates stop when it is
        // destroyed.
        getViewModel().getTickets().observe(this, new FunctionObserver(new Function1() {
            public final void onIssuesChanged(List<Message> issues) {
                CardView cvIssuesList =
                        binding.cvIssuesList;
                // The card is shown only for a non-null list with at least one issue, but the
                // adapter receives the list either way, null or empty included.
                ViewExtensionsKt.setVisible(cvIssuesList, issues != null && !issues.isEmpty());

                ticketsAdapter.updateTickets(issues);
            }

            @Override
            public Object invoke(Object o) {
                onIssuesChanged((List<Message>) o);
                return Unit.INSTANCE;
            }
        }));

        binding.emailButton.setOnClickListener(v -> onEmailClick(OrderDetailIssuesActivity.this, v));

        binding.retryButton.setOnClickListener(v -> onRetryClick(OrderDetailIssuesActivity.this, v));
    }

    @Override
    public void onCopyClicked() {
        ContactSupportDialog.INSTANCE.copyToClipboard(getViewModel().getClipboardText());
    }

    @Override
    public void onEmailClicked() {
        ContactSupportDialog.INSTANCE.show(this, true, this);
    }

    @Override
    public void showNetworkError(boolean networkError) {

        CardView cvIssuesList =
                binding.cvIssuesList;
        // A network error hides the issues card and shows the network error view; false reverses
        // both.
        ViewExtensionsKt.setVisible(cvIssuesList, !networkError);

        View viewOrderDetailsNetworkErrorView = binding.viewOrderDetailsNetworkErrorView;
        ViewExtensionsKt.setVisible(
                viewOrderDetailsNetworkErrorView,
                networkError
        );
    }

    @Override
    public void showApiError(boolean apiError) {

        CardView cvIssuesList =
                binding.cvIssuesList;
        // API errors toggle the card against their own error view in the same way.
        ViewExtensionsKt.setVisible(cvIssuesList, !apiError);

        View viewOrderDetailsApiErrorView =
                binding.viewOrderDetailsApiErrorView;
        ViewExtensionsKt.setVisible(
                viewOrderDetailsApiErrorView,
                apiError
        );
    }

    @Override
    public void onEmailTicketRequested(String ticketId) {
        // Passes the stored subject and title with the ticket id; the result string arrives
        // asynchronously and is shown as a message.
        getViewModel().sendMail(
                mailSubject,
                ticketId,
                mailTitle, new Function1() {
                    public final void onResult(String it) {
                        showMessage(it);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onResult((String) o);
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void onCallClicked() {

        // Does nothing when the view model has no phone number.
        if (!TextUtils.isEmpty(getViewModel().getPhoneNumber())) {
            try {

                Intent intent =
                        new Intent(Intent.ACTION_VIEW);

                // An ACTION_VIEW intent with a tel: URI lets a dialer show the number without
                // placing the call.
                intent.setData(
                        Uri.parse("tel:" + getViewModel().getPhoneNumber())
                );

                startActivity(intent);

            } catch (Exception e) {
                // Any failure, such as having no app to handle the intent, is logged instead of
                // crashing the screen.
                AppLogger.getInstance().logError("OrderDetailIssuesActivity_initCall", e.getMessage(), e);
            }
        }
    }

    @Override
    public void openNeedHelp() {
        startActivity(new Intent(this, NeedHelpActivity.class));
    }

    @Override
    protected void loadData() {
        // The order id falls back to an empty string when the intent has no extras or no
        // "MSTAR_ORDER_ID" key.
        getViewModel().setOrderId(
                getIntent().getExtras() != null
                        ? getIntent().getExtras().getString("MSTAR_ORDER_ID", "")
                        : ""
        );

        // The binding gets the view model only after its order id has been set.
        binding.setViewModel(getViewModel());
    }
}
