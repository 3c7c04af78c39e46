package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import android.content.ComponentCallbacks;

import le.a_2;

import me.M_2;
import me.v_2;

import utils.DiagnosticsCommonUtil;

/**
 * Looks up DiagnosticsCommonUtil through rf.a_2 for the given callbacks, using the stored
 * qualifier and parameters. LabDetailsActivity passes null for both.
 */
public final class DiagnosticsCommonUtilProvider extends v_2 implements a_2 {
    final ComponentCallbacks callbacks;
    final Ff.a_2 qualifier;
    final a_2 parameters;

    public DiagnosticsCommonUtilProvider(ComponentCallbacks callbacks, Ff.a_2 qualifier, a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object b() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Ff.a_2 requestQualifier = this.qualifier;
        a_2 requestParameters = this.parameters;
        return rf.a_2.a(componentCallbacks).c(M_2.b(DiagnosticsCommonUtil.class), requestQualifier, requestParameters);
    }
}
