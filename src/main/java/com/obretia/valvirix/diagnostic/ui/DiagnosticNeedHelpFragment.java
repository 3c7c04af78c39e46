package com.obretia.valvirix.diagnostic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.valvirix.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The sheet the diagnostic order screens open for help with an order: whom to contact. */
public class DiagnosticNeedHelpFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.diagnostic_need_help, container, false);
    }
}
