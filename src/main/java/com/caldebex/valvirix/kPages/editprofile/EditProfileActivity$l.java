package com.caldebex.valvirix.kPages.editprofile;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import functions.Callback;

import runtime.Intrinsics;
import runtime.Lambda;
import runtime.Reflection;

import koinqualifier.Qualifier;
import koinscope.ScopeLookup;
import koinviewmodel.ViewModelResolver;

/**
 * Resolves EditProfileViewModel from the activity's ViewModelStore and Koin scope when the lazy
 * delegate is first read.
 */
public final class EditProfileActivity$l extends Lambda implements Callback {
    final ComponentActivity $this_viewModel;
    final Qualifier $qualifier;
    final Callback $extrasProducer;
    final Callback $parameters;

    public EditProfileActivity$l(ComponentActivity activity, Qualifier qualifier, Callback extrasProducer, Callback parameters) {
        super(0);
        this.$this_viewModel = activity;
        this.$qualifier = qualifier;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity activity = this.$this_viewModel;
        Qualifier qualifier = this.$qualifier;
        Callback extrasProducer = this.$extrasProducer;
        Callback parameters = this.$parameters;
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras;
        // Uses the extras producer only when it is present and returns non-null; otherwise the
        // activity's default creation extras are used.
        if (extrasProducer == null || (defaultViewModelCreationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        }
        return ViewModelResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(EditProfileViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, qualifier, ScopeLookup.getKoinScope(activity), parameters, 4, null);
    }
}
