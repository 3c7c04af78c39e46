package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import Ff.Qualifier;

import ja.WebEngageHelper;

import le.Function0;

import me.Reflection;
import me.Lambda;

/**
 * Factory the activity's lazy delegate runs on first access to obtain a WebEngageHelper. The
 * activity passes itself, a null qualifier and null parameters.
 */
public final class WebEngageProvider extends Lambda implements Function0 {

    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 function0;

    public WebEngageProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.function0 = function0;
    }

    @Override
    public final Object invoke() {
        return rf.a_2.a(this.componentCallbacks).c(Reflection.b(WebEngageHelper.class), this.qualifier, this.function0);
    }
}
