package com.obretia.valvirix.base;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialogs; each one dismisses through its own dismissDialog or
 * closeDialog.
 */
public class BaseDialogFragment extends DialogFragment {
}
