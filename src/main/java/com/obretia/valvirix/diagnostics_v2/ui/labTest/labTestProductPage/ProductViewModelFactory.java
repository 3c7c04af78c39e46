package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import viewmodel.LabTestProductViewModel;

/**
 * Lazy initializer for LabTestProductViewModel. It is held in the activity's ViewModelStore, so
 * the same instance survives configuration changes of this activity.
 */
public final class ProductViewModelFactory extends Lambda implements Function0 {
    final ComponentActivity $this_viewModel;
    final Ff.a_2 $qualifier;
    final Function0 $extrasProducer;
    final Function0 $parameters;

    public ProductViewModelFactory(ComponentActivity componentActivity, Ff.a_2 qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentActivity;
        this.$qualifier = qualifier;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity componentActivity = $this_viewModel;
        Ff.a_2 qualifier = $qualifier;
        Function0 extrasProducer = $extrasProducer;
        Function0 parameters = $parameters;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        CreationExtras extras;
        // With no producer, or a producer returning null, the activity's default creation extras
        // are used. The activity passes a null producer, so the defaults always apply here.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = componentActivity.getDefaultViewModelCreationExtras();
        }
        Hf.a_2 scope = rf.a_2.a(componentActivity);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(LabTestProductViewModel.class);
        return uf.a_2.c(viewModelClass, viewModelStore, null, extras, qualifier, scope, parameters, 4, null);
    }
}
