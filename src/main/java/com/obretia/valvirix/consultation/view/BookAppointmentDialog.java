/*
 * A dialog for booking an in-clinic appointment. It binds a BookAppointmentViewModel to the
 * booking response and acts as that model's listener for messages and closing. The response
 * arrives through the constructor and is recovered from the arguments after re-creation. onStart
 * widens the window to full width with a transparent background.
 */
package com.obretia.valvirix.consultation.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;

import model.BookingResponse;

import viewmodel.BookAppointmentViewModel;

import unnamed.DialogInclinicBookAppointmentBinding;

import com.caldebex.valvirix.R;

/**
 * Dialog for booking an in-clinic appointment.
 */
public final class BookAppointmentDialog extends DialogFragment implements BookAppointmentViewModel.Listener {
    /**
     * Gives callers a static-style accessor for the tag through getTag.
     */
    public static final Companion Companion = new Companion();
    private static String TAG = BookAppointmentDialog.class.getSimpleName();
    private DialogInclinicBookAppointmentBinding binding;
    private BookingResponse response;
    private BookAppointmentViewModel viewModel;

    public BookAppointmentDialog() {
    }

    /**
     * The response arrives through this constructor and is also kept in the arguments bundle, so
     * a dialog recreated by the framework reads it back; it reaches the view model in onCreateView.
     */
    public BookAppointmentDialog(BookingResponse response) {
        this.response = response;
        Bundle arguments = new Bundle();
        arguments.putSerializable("booking_response", response);
        setArguments(arguments);
    }

    public static final String getTAG() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_inclinic_book_appointment, container, false);
        this.binding = (DialogInclinicBookAppointmentBinding) binding;
        Application application = requireActivity().getApplication();
        // The view model is constructed directly rather than through a provider, so a fresh one is
        // made on every view creation, with this dialog as its listener.
        this.viewModel = new BookAppointmentViewModel(application, this);
        BookAppointmentViewModel viewModel = this.viewModel;
        // The field is null when the framework used the no-argument constructor, and the arguments
        // bundle then supplies the response.
        if (this.response == null && getArguments() != null) {
            this.response = (BookingResponse) getArguments().getSerializable("booking_response");
        }
        viewModel.setResponse(this.response);
        this.binding.setViewModel(viewModel);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window;
        Dialog dialog = getDialog();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        // Color 0 is fully transparent, so the layout's own background shows.
        if (!(dialog == null || dialog.getWindow() == null || (window = dialog.getWindow()) == null)) {
            window.setLayout(-1, -2);
            Window window2 = dialog.getWindow();
            window2.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
        }
    }

    @Override
    public void showMessage(String msg) {
        ViewDataBinding viewDataBinding = this.binding;
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(viewDataBinding.getRoot(), msg, 0).show();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public Context getHostContext() {
        // May return null while the dialog is not attached.
        return getContext();
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return BookAppointmentDialog.getTAG();
        }
    }
}
