/*
 * Asks the user to confirm deleting a saved card and reports the confirmation to the hosting
 * activity. The constructor stores value, clickFrom and item in both fields and arguments, and
 * onAttach reloads them from the arguments so a recreated dialog has them. onCreateView hands
 * value and clickFrom to the view model. A confirm dismisses the dialog and passes clickFrom and
 * item to the listener, while cancel and back only dismiss.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.CaldeBex.Valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;

import java.io.Serializable;

import viewmodel.DeleteCardViewModel;

import databinding.DeleteCardConfirmBinding;

@SuppressLint("ValidFragment")
public class DeleteCardConfirmDialog extends BaseDialogFragment implements DeleteCardViewModel.Listener {

    private DeleteCardConfirmListener listener;
    private String clickFrom;
    private String value;
    /**
     * Must be Serializable, because the constructor casts it to store it in the arguments. A
     * non-serializable object throws ClassCastException there, while null passes the cast.
     */
    private Object item;

    public interface DeleteCardConfirmListener {
        void onDeleteConfirmed(String clickFrom, Object item);
    }

    /**
     * Used by the framework when it recreates the dialog. The fields are then filled from the
     * arguments in onAttach.
     */
    public DeleteCardConfirmDialog() {
    }

    /**
     * The values are kept in the arguments too, so that a dialog recreated by the framework
     * (rotation, process restore) has them.
     */
    public DeleteCardConfirmDialog(String value, String clickFrom, Object item) {
        this.value = value;
        this.clickFrom = clickFrom;
        this.item =item;
        Bundle args = new Bundle();
        args.putString("VALUE", value);
        args.putString("CLICK_FROM", clickFrom);
        args.putSerializable("ITEM", (Serializable) item);
        setArguments(args);
    }

    @Override
    public void onCancelRequested() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reloaded on each attach, so both constructors end with the same values.
        if (getArguments() != null) {
            value = getArguments().getString("VALUE");
            clickFrom = getArguments().getString("CLICK_FROM");
            item = getArguments().getSerializable("ITEM");
        }
        try {
            // Stays null if the activity does not implement DeleteCardConfirmListener.
            // onConfirmClicked uses it without a check, so the host must implement the interface.
            this.listener = (DeleteCardConfirmListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle saveInstance) {
        Dialog dialog = super.onCreateDialog(saveInstance);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back behaves exactly like the cancel button: dismiss and tell no one.
                    onCancelRequested();
                    return true; // pretend we've processed it
                }
                return false; // pass on to be processed as normal
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeleteCardConfirmBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_delete_saved_cards, container, false);
        DeleteCardViewModel viewModel = new ViewModelProvider(this).get(DeleteCardViewModel.class);
        // Only value and clickFrom reach the view model. Item stays in the fragment until
        // onConfirmClicked hands it to the listener.
        viewModel.init(getActivity(), binding, this, value, clickFrom);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onConfirmClicked() {
        // The dialog is dismissed first, then the host receives the same clickFrom and item that
        // were given to the constructor.
        dismiss();
        listener.onDeleteConfirmed(clickFrom,item);
    }

}
