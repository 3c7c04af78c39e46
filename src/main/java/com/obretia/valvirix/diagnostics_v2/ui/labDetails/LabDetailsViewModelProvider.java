package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import androidx.activity.h_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.h0_2;

import le.a_2;

import me.M_2;
import me.v_2;

import te.c_2;

import viewmodel.LabDetailsViewModel;

/**
 * Builds LabDetailsViewModel against the owner's view model store and rf.a_2 scope.
 * LabDetailsActivity passes null qualifier, extras producer and parameters.
 */
public final class LabDetailsViewModelProvider extends v_2 implements a_2 {
    final h_2 owner;
    final Ff.a_2 qualifier;
    final a_2 extrasProducer;
    final a_2 parameters;

    public LabDetailsViewModelProvider(h_2 owner, Ff.a_2 qualifier, a_2 extrasProducer, a_2 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final d0_2 b() {
        h_2 activity = this.owner;
        Ff.a_2 requestQualifier = this.qualifier;
        a_2 producer = this.extrasProducer;
        a_2 requestParameters = this.parameters;
        h0_2 viewModelStore = activity.getViewModelStore();
        h0.a_2 extras;
        // Falls back to the owner's default creation extras when there is no producer or the
        // producer returns null.
        if (producer == null || (extras = (h0.a_2) producer.b()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
        }
        Hf.a_2 scope = rf.a_2.a(activity);
        c_2 viewModelClass = M_2.b(LabDetailsViewModel.class);
        return uf.a_2.c(viewModelClass, viewModelStore, null, extras, requestQualifier, scope, requestParameters, 4, null);
    }
}
