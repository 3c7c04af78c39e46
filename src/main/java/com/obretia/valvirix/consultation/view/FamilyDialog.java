package com.obretia.valvirix.consultation.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.util.List;

import models.FamilyMemberItem;
import utils.AppPreferences;

/**
 * Lets the member pick whom the consultations are for: the pick is stored as the screens' family
 * member and the screen reloads; "add member" opens the add screen.
 */
public class FamilyDialog extends DialogFragment {

    /** The consultation screens that show the picked member (each reloads in its own way). */
    public interface FamilyDialogListener {
        default void reloadAfterEhrUpdate() {
        }

        default void refreshHistory() {
        }

        default void onAddEhrUserClick() {
        }

        default void onAddNewMember() {
        }

        /** The chat's patient row: true when "add member" was chosen, false for a member. */
        default void onAddFamilySelected(boolean isAddFamilySelected) {
        }
    }

    private final List<FamilyMemberItem> members;
    private final FamilyDialogListener listener;
    private final boolean fromHistory;
    private final String header;

    public FamilyDialog(List<FamilyMemberItem> members, FamilyDialogListener listener, boolean fromHistory, String header) {
        this.members = members;
        this.listener = listener;
        this.fromHistory = fromHistory;
        this.header = header;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            names[i] = members.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(header)
                .setItems(names, (dialog, which) -> {
                    AppPreferences.getInstance(requireContext()).setFnfMemberJson(new Gson().toJson(members.get(which)));
                    if (fromHistory) {
                        listener.refreshHistory();
                    } else {
                        listener.reloadAfterEhrUpdate();
                    }
                    listener.onAddFamilySelected(false);
                })
                .setPositiveButton(com.caldebex.valvirix.R.string.text_consultation_add_member, (dialog, which) -> {
                    listener.onAddEhrUserClick();
                    listener.onAddNewMember();
                    listener.onAddFamilySelected(true);
                })
                .create();
    }
}
