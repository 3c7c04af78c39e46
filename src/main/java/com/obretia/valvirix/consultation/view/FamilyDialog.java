package com.obretia.valvirix.consultation.view;

/**
 * The consultation screens that show the EHR family sheet (EHRFamilyFragment) and hear its
 * choice: a member picked (stored by the sheet as the screens' family member) reloads the screen
 * in its own way; "add member" opens the add screen.
 */
public final class FamilyDialog {

    private FamilyDialog() {
    }

    /** The sheet's listener as the consultation screens take it (each reloads in its own way). */
    public interface FamilyDialogListener extends EHRFamilyFragment.EHRFamilyListener {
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

        /** A member was picked. */
        @Override
        default void onClosed() {
            reloadAfterEhrUpdate();
            refreshHistory();
            onAddFamilySelected(false);
        }

        /** "Add member" was chosen. */
        @Override
        default void onItemSelected() {
            onAddEhrUserClick();
            onAddNewMember();
            onAddFamilySelected(true);
        }
    }
}
